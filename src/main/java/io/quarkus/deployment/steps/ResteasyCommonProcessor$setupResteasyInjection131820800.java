/*
 * Sets up RESTEasy injection at startup: ResteasyInjectorFactoryRecorder.setup takes no input from
 * the context, and its result is stored under proxykey123 for later tasks. deploy sets the step
 * name and passes an empty argument array to deploy_0.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyCommonProcessor$setupResteasyInjection131820800 implements StartupTask {
    public ResteasyCommonProcessor$setupResteasyInjection131820800() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
        Object[] args = $quarkus$createArray();
        deploy_0(context, args);
    }

    public void deploy_0(StartupContext context, Object[] args) {
        ResteasyInjectorFactoryRecorder recorder = new ResteasyInjectorFactoryRecorder();
        // No context value is read here, so this step does not depend on anything earlier tasks
        // stored.
        Object injectionSetup = recorder.setup();
        context.putValue("proxykey123", injectionSetup);
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
