/*
 * Creates the ArC container through ArcRecorder, then builds the bean container from it with two
 * listeners that other startup tasks stored in the StartupContext under proxykey20 and proxykey81.
 * Both results go back into the context, as proxykey116 and proxykey118. This task must therefore
 * run after the tasks that store proxykey20 and proxykey81, and any failure leaves deploy
 * unchecked.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;

public class ArcProcessor$generateResources686947423 implements StartupTask {
    public ArcProcessor$generateResources686947423() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.generateResources");
        Object[] args = $quarkus$createArray();
        deploy_0(context, args);
    }

    public void deploy_0(StartupContext context, Object[] args) {
        try {
            ArcRecorder recorder = new ArcRecorder();
            Object container = recorder.getContainer(
                (ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext")
            );
            // Stored first and read back below, so initBeanContainer receives the container just
            // put under proxykey116.
            context.putValue("proxykey116", container);
            // Capacity 2 matches the two listeners added, and the recorder receives them in this
            // order.
            ArrayList beanContainerListeners = new ArrayList(2);
            beanContainerListeners.add(context.getValue("proxykey20"));
            beanContainerListeners.add(context.getValue("proxykey81"));
            Object beanContainer = recorder.initBeanContainer(
                (ArcContainer)context.getValue("proxykey116"),
                beanContainerListeners
            );
            context.putValue("proxykey118", beanContainer);
        } catch(Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }

    // Rethrows any throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original throwable
        // propagates; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T)x;
    }
}
