/*
 * Runs the main OIDC setup at startup and publishes its result in the shared StartupContext.
 * deploy_0 combines OidcConfig and TlsConfig from the Config holder with the supplier stored under
 * proxykey52. It hands all three to OidcRecorder.setup and stores whatever that returns under
 * proxykey65.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$setup635434700 implements StartupTask {
    public OidcBuildStep$setup635434700() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.setup");
        Object[] args = $quarkus$createArray();
        deploy_0(context, args);
    }

    public void deploy_0(StartupContext context, Object[] args) {
        OidcRecorder recorder = new OidcRecorder();
        OidcConfig oidcConfig = Config.OidcConfig;
        TlsConfig tlsConfig = Config.TlsConfig;
        Object setupResult = recorder.setup(
            oidcConfig,
            (Supplier)context.getValue("proxykey52"),
            tlsConfig
        );
        // This key differs from the token cache's proxykey63, so this step and the cache step do
        // not overwrite each other's result.
        context.putValue("proxykey65", setupResult);
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
