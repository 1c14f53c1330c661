/*
 * Runs one start-up task that builds the basic-auth setup from the HTTP build-time and runtime
 * config roots and stores the result in the shared startup context under "proxykey34", where later
 * steps can read it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class HttpSecurityProcessor$initBasicAuth1881575400 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");
        // The argument array is always empty and deploy_0 never reads it.
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig httpBuildTimeConfig = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        // The runtime config is wrapped in a RuntimeValue, while the build-time config is passed
        // as it is.
        io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder httpSecurityRecorder = new io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder(new io.quarkus.runtime.RuntimeValue<>(httpConfiguration), httpBuildTimeConfig);
        context.putValue("proxykey34", httpSecurityRecorder.setupBasicAuth(httpBuildTimeConfig));
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
