/*
 * Registers shutdown listeners at startup. It builds a ShutdownRecorder from the shutdown
 * configuration and collects two listeners: a new ShutdownReadinessListener and a listener that an
 * earlier task stored in the startup context under "proxykey132". It then hands both to the
 * recorder. The task therefore depends on that key being put before it runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;

import java.util.ArrayList;

public class ShutdownListenerBuildStep$setupShutdown1209845420 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] array) {
        ShutdownRecorder shutdownRecorder = new ShutdownRecorder(Config.ShutdownConfig);
        // The capacity of 2 matches the two listeners added below, and the readiness listener is
        // added ahead of the one taken from the context.
        ArrayList listeners = new ArrayList(2);
        ShutdownReadinessListener shutdownReadinessListener = new ShutdownReadinessListener();
        listeners.add(shutdownReadinessListener);
        Object listener = context.getValue("proxykey132");
        listeners.add(listener);
        shutdownRecorder.setListeners(listeners);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
