/*
 * Configures Vert.x and publishes three values that other tasks depend on: the configureVertx
 * result under proxykey52, and the main and boss suppliers under proxykey53 and proxykey54. The
 * runtime synthetic bean step maps proxykey53 and proxykey54 to the two EventLoopGroup beans. The
 * step reads the executor that the thread pool task stored under proxykey48, so it must run after
 * that task.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxCoreProcessor$build1776260624 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }
    
    public void deploy_0(StartupContext context, Object[] args) {
        io.quarkus.vertx.core.runtime.VertxCoreRecorder vertxCoreRecorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        io.quarkus.vertx.core.runtime.config.VertxConfiguration vertxConfiguration = io.quarkus.runtime.generated.Config.VertxConfiguration;
        // An empty raw list, so configureVertx receives no customizers.
        java.util.ArrayList customizers = new java.util.ArrayList<>();
        // Five other steps here read proxykey52, and the four HTTP steps cast it to Supplier, so
        // configureVertx's result is consumed as a supplier of Vert.x.
        context.putValue("proxykey52", vertxCoreRecorder.configureVertx(vertxConfiguration, LaunchMode.NORMAL, (io.quarkus.runtime.ShutdownContext) (context.getValue("io.quarkus.runtime.ShutdownContext")), customizers, (java.util.concurrent.ExecutorService) (context.getValue("proxykey48"))));
        context.putValue("proxykey53", vertxCoreRecorder.mainSupplier());
        context.putValue("proxykey54", vertxCoreRecorder.bossSupplier());
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
