/*
 * Starts context propagation at startup. A new recorder is configured with the executor stored
 * under "proxykey48" and the shared ShutdownContext. The same executor is then wrapped as a
 * managed executor and published as "proxykey60". configureRuntime runs before
 * initializeManagedExecutor, and both read the same context entry.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] array) {
        SmallRyeContextPropagationRecorder smallRyeContextPropagationRecorder = new SmallRyeContextPropagationRecorder();
        smallRyeContextPropagationRecorder.configureRuntime(((ExecutorService) context.getValue("proxykey48")), (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));

        Object managedExecutor = smallRyeContextPropagationRecorder.initializeManagedExecutor((ExecutorService) context.getValue("proxykey48"));
        // Later tasks look up the managed executor by this key, so the key must match their
        // getValue calls.
        context.putValue("proxykey60", managedExecutor);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
