/*
 * Boots standalone RESTEasy request handling at startup. deploy_0 wraps the HttpConfiguration_2
 * instance from the Config holder in a RuntimeValue for the recorder and builds a Vert.x config.
 * It asks the recorder for a request handler using two values already in the shared
 * StartupContext. It then publishes that handler under proxykey128 and starts the recorder with
 * the shutdown context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot1866225954 implements StartupTask {
    public ResteasyStandaloneBuildStep$boot1866225954() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        Object[] args = $quarkus$createArray();
        deploy_0(context, args);
    }

    public void deploy_0(StartupContext context, Object[] args) {
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        RuntimeValue<HttpConfiguration> httpConfigurationValue = new RuntimeValue(httpConfiguration);
        ResteasyStandaloneRecorder recorder = new ResteasyStandaloneRecorder(httpConfigurationValue);
        ResteasyVertxConfig vertxConfig = new ResteasyVertxConfig();
        // This is set before the config is passed to vertxRequestHandler, so the handler is built
        // with this buffer size rather than whatever the new instance held.
        vertxConfig.responseBufferSize = 8191;
        Object requestHandler = recorder.vertxRequestHandler(
            (Supplier)context.getValue("proxykey52"),
            (Executor)context.getValue("proxykey48"),
            vertxConfig
        );
        // The handler is published before start is called, so it is already in the context when
        // start runs.
        context.putValue("proxykey128", requestHandler);
        // start receives the shutdown context from the same well-known key that the Mutiny task
        // reads.
        recorder.start(
            (ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"),
            false
        );
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
