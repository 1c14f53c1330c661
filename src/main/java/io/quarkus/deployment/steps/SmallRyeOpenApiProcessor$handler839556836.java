/*
 * Prepares OpenAPI serving at startup. An OpenApiRecorder built around the HTTP configuration
 * produces a security filter supplier and a deployment handler. Each is stored in the startup
 * context under its own key for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

public class SmallRyeOpenApiProcessor$handler839556836 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] array) {
        HttpConfiguration configuration = Config.HttpConfiguration_2;
        RuntimeValue httpConfiguration = new RuntimeValue(configuration);
        OpenApiRecorder openApiRecorder = new OpenApiRecorder(httpConfiguration);

        // The null argument is passed as it stands, and whatever the recorder returns is published
        // under "proxykey68".
        Object securityFilterSupplier = openApiRecorder.autoSecurityFilterSupplier(null);
        context.putValue("proxykey68", securityFilterSupplier);

        // The handler takes the OpenAPI runtime configuration, while the recorder itself holds the
        // HTTP configuration wrapped in a RuntimeValue.
        Object deploymentHandler = openApiRecorder.handler(Config.OpenApiRuntimeConfig);
        context.putValue("proxykey70", deploymentHandler);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
