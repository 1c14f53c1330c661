/*
 * Startup task that records its build step name, then gives the blocking-operation recorder a
 * one-item list of detectors taken from the shared startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class BlockingOperationControlBuildStep$blockingOP558072755 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        io.quarkus.runtime.BlockingOperationRecorder blockingOperationRecorder = new io.quarkus.runtime.BlockingOperationRecorder();
        java.util.ArrayList detectors = new java.util.ArrayList<>(1);
        // The detector is read from the context under proxykey40, so the task that stores that key
        // has to run before this one.
        detectors.add(context.getValue("proxykey40"));
        blockingOperationRecorder.control(detectors);
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
