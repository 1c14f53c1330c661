/*
 * Startup task that records its build step name, then creates a Vert.x thread factory for NORMAL
 * launch mode and stores it in the shared startup context under proxykey32.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        io.quarkus.vertx.core.runtime.VertxCoreRecorder vertxCoreRecorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        // The launch mode is fixed as NORMAL here, not read when the task runs.
        context.putValue("proxykey32", vertxCoreRecorder.createThreadFactory(io.quarkus.runtime.LaunchMode.NORMAL));
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
