/*
 * Startup task that records its build step name, then has the Arc recorder handle lifecycle events
 * in NORMAL launch mode, passing the shutdown context held in the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class LifecycleEventsBuildStep$startupEvent1144526294 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LifecycleEventsBuildStep.startupEvent");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        io.quarkus.arc.runtime.ArcRecorder arcRecorder = new io.quarkus.arc.runtime.ArcRecorder();
        // The value is looked up by the class's full name and cast, so anything else stored under
        // that key throws ClassCastException here.
        arcRecorder.handleLifecycleEvents((io.quarkus.runtime.ShutdownContext) (context.getValue("io.quarkus.runtime.ShutdownContext")), io.quarkus.runtime.LaunchMode.NORMAL, false);
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
