/*
 * Builds a RESTEasy config-support supplier through HibernateValidatorRecorder at startup and
 * publishes it in the shared StartupContext. deploy records the step name, builds an empty
 * argument array and hands both to deploy_0, which does the work.
 */
package io.quarkus.deployment.steps;

import io.quarkus.hibernate.validator.runtime.HibernateValidatorRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class HibernateValidatorProcessor$registerAdditionalBeans1546186032 implements StartupTask {
    public HibernateValidatorProcessor$registerAdditionalBeans1546186032() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HibernateValidatorProcessor.registerAdditionalBeans");
        Object[] args = $quarkus$createArray();
        deploy_0(context, args);
    }

    public void deploy_0(StartupContext context, Object[] args) {
        HibernateValidatorRecorder recorder = new HibernateValidatorRecorder();
        Object configSupportSupplier = recorder.resteasyConfigSupportSupplier(true);
        // Later tasks can reach the supplier only through this key, so this task must run before
        // any task that reads it.
        context.putValue("proxykey37", configSupportSupplier);
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
