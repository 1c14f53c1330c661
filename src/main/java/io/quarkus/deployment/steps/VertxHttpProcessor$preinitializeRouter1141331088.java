/*
 * Creates the main router from the Vert.x value in proxykey52 and a Mutiny router over it, storing
 * them under proxykey57 and proxykey58. The initialize, finalize and runtime synthetic bean steps
 * read these keys, so this task must run before them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(context, $quarkus$createArray());
    }
    
    public void deploy_0(StartupContext context, Object[] args) {
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig httpBuildTimeConfig = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        io.quarkus.vertx.http.runtime.VertxHttpRecorder vertxHttpRecorder = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(httpBuildTimeConfig, new io.quarkus.runtime.RuntimeValue<>(httpConfiguration));
        context.putValue("proxykey57", vertxHttpRecorder.initializeRouter((java.util.function.Supplier) (context.getValue("proxykey52"))));
        // Reads proxykey57 back right after it is stored, so the two putValue calls must keep this
        // order.
        context.putValue("proxykey58", vertxHttpRecorder.createMutinyRouter((io.quarkus.runtime.RuntimeValue) (context.getValue("proxykey57"))));
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
