/*
 * Configures Mutiny's infrastructure at startup from two values that must already be in the shared
 * StartupContext: an executor and the shutdown context. deploy records the step name, makes an
 * empty argument array and passes it to deploy_0, which reads both values and forwards them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.mutiny.runtime.MutinyInfrastructure;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.concurrent.ExecutorService;

public class MutinyProcessor$runtimeInit1313183820 implements StartupTask {
    public MutinyProcessor$runtimeInit1313183820() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("MutinyProcessor.runtimeInit");
        Object[] args = $quarkus$createArray();
        deploy_0(context, args);
    }

    public void deploy_0(StartupContext context, Object[] args) {
        MutinyInfrastructure infrastructure = new MutinyInfrastructure();
        // The RESTEasy boot task reads the same executor key, but casts it to a plain Executor
        // rather than an ExecutorService.
        infrastructure.configureMutinyInfrastructure(
            (ExecutorService)context.getValue("proxykey48"),
            (ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext")
        );
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
