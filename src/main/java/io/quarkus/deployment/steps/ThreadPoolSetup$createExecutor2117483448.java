/*
 * Builds the application executor from the thread pool configuration and stores it under
 * proxykey48. The Vert.x build step reads it back as an ExecutorService, and the router finalize
 * step reads it as an Executor.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, $quarkus$createArray());
    }
    
    public void deploy_0(StartupContext context, Object[] args) {
        io.quarkus.runtime.ThreadPoolConfig threadPoolConfig = io.quarkus.runtime.generated.Config.ThreadPoolConfig;
        io.quarkus.runtime.ExecutorRecorder executorRecorder = new io.quarkus.runtime.ExecutorRecorder(threadPoolConfig);
        // Needs the shutdown context, a thread factory from proxykey32 and a context handler from
        // proxykey39, all stored by earlier tasks; the launch mode is fixed to NORMAL.
        context.putValue("proxykey48", executorRecorder.setupRunTime((io.quarkus.runtime.ShutdownContext) (context.getValue("io.quarkus.runtime.ShutdownContext")), LaunchMode.NORMAL, (java.util.concurrent.ThreadFactory) (context.getValue("proxykey32")), (org.jboss.threads.ContextHandler) (context.getValue("proxykey39"))));
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
