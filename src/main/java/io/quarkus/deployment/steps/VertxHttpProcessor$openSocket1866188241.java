/*
 * Starts the HTTP server using the Vert.x value from proxykey52 and a value from proxykey43, and
 * registers it with the shutdown context. Any throwable raised while building the recorder or
 * starting the server passes through the generic rethrow helper. Checked exceptions therefore
 * leave deploy_0 unwrapped and without being declared.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, $quarkus$createArray());
    }
    
    public void deploy_0(StartupContext context, Object[] args) {
        try {
            io.quarkus.vertx.http.runtime.HttpBuildTimeConfig httpBuildTimeConfig = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
            io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
            io.quarkus.vertx.http.runtime.VertxHttpRecorder vertxHttpRecorder = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(httpBuildTimeConfig, new io.quarkus.runtime.RuntimeValue<>(httpConfiguration));
            // An empty raw list, so startServer receives no WebSocket subprotocols.
            java.util.ArrayList websocketSubProtocols = new java.util.ArrayList<>();
            // The launch mode is NORMAL, and the three boolean arguments are false, true and false
            // in that order.
            vertxHttpRecorder.startServer((java.util.function.Supplier) (context.getValue("proxykey52")), (io.quarkus.runtime.ShutdownContext) (context.getValue("io.quarkus.runtime.ShutdownContext")), LaunchMode.NORMAL, false, true, (java.util.function.Supplier) (context.getValue("proxykey43")), websocketSubProtocols, false);
        } catch (java.lang.Throwable t) {
            // rethrow never returns normally; the throw keyword only lets the catch block end
            // without a normal completion path under Java's flow rules.
            throw rethrow(t);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }

    // Rethrows any throwable unchecked, without wrapping it
    private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow(java.lang.Throwable t) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable, checked or not, propagates as the same object.
        throw (T) t;
    }
}
