/*
 * Registers runtime-initialized synthetic beans with ArC. It first wraps the two router values
 * stored under proxykey57 and proxykey58 into suppliers. It then maps each bean identifier to a
 * value already held in the startup context, and hands the whole map to the recorder in one call.
 * Most of these values come from earlier startup tasks, such as the Vert.x build step (proxykey52,
 * proxykey53, proxykey54) and the router preinitialization step (proxykey57, proxykey58), so this
 * task has to run after them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, $quarkus$createArray());
    }
    
    public void deploy_0(StartupContext context, Object[] args) {
        io.quarkus.arc.runtime.ArcRecorder arcRecorder = new io.quarkus.arc.runtime.ArcRecorder();
        // The two suppliers are stored under proxykey112 and proxykey113 before the map is built,
        // because both keys are read back below; putting them later would look the values up
        // before they exist.
        context.putValue("proxykey112", arcRecorder.createSupplier((io.quarkus.runtime.RuntimeValue<?>) context.getValue("proxykey57")));
        context.putValue("proxykey113", arcRecorder.createSupplier((io.quarkus.runtime.RuntimeValue<?>) context.getValue("proxykey58")));
        java.util.Map<java.lang.String, java.lang.Object> supplierBeans = new java.util.HashMap<>();
        supplierBeans.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", context.getValue("proxykey54"));
        supplierBeans.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey52"));
        // The Mutiny Router bean gets proxykey113, the supplier over proxykey58, which the
        // preinitialize step filled with createMutinyRouter's result.
        supplierBeans.put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey113"));
        supplierBeans.put("org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey68"));
        // The plain Router bean gets proxykey112, the supplier over the main router in proxykey57.
        supplierBeans.put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey112"));
        supplierBeans.put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey60"));
        supplierBeans.put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey34"));
        // This value sits under the StartupContext's own command-line key rather than a proxykey.
        supplierBeans.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args"));
        supplierBeans.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", context.getValue("proxykey53"));
        supplierBeans.put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey65"));
        supplierBeans.put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey63"));
        // The raw Map cast drops the String-to-Object generics so the map is accepted whatever
        // value type the recorder's parameter declares.
        arcRecorder.initRuntimeSupplierBeans((java.util.Map) supplierBeans);
    }

    /**
     * Returns an empty array, so deploy_0 gets no extra arguments; args is not read in this class.
     */
    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
