/*
 * Creates the OIDC token cache at startup and publishes it in the shared StartupContext for later
 * tasks. deploy_0 takes OidcConfig from the Config holder and a supplier already stored under
 * proxykey52. It passes both to OidcRecorder.setupTokenCache and stores the result under
 * proxykey63.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$addDefaultCacheBean1770137752 implements StartupTask {
    public OidcBuildStep$addDefaultCacheBean1770137752() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
        Object[] args = $quarkus$createArray();
        deploy_0(context, args);
    }

    public void deploy_0(StartupContext context, Object[] args) {
        OidcRecorder recorder = new OidcRecorder();
        OidcConfig oidcConfig = Config.OidcConfig;
        Object tokenCache = recorder.setupTokenCache(
            oidcConfig,
            (Supplier)context.getValue("proxykey52")
        );
        context.putValue("proxykey63", tokenCache);
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
