/*
 * Registers static-init synthetic beans with ArC. It maps two bean identifiers to values already
 * in the startup context (proxykey110 and proxykey37) and passes the map to
 * initStaticSupplierBeans. Unlike the runtime step, it creates no suppliers of its own, so both
 * values must be stored by earlier tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, $quarkus$createArray());
    }
    
    public void deploy_0(StartupContext context, Object[] args) {
        io.quarkus.arc.runtime.ArcRecorder arcRecorder = new io.quarkus.arc.runtime.ArcRecorder();
        java.util.Map<java.lang.String, java.lang.Object> supplierBeans = new java.util.HashMap<>();
        supplierBeans.put("io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey110"));
        supplierBeans.put("io_quarkus_hibernate_validator_runtime_jaxrs_ResteasyConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey37"));
        // The map is complete before this single call, so a new bean needs its own put above this
        // line.
        arcRecorder.initStaticSupplierBeans((java.util.Map) supplierBeans);
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
