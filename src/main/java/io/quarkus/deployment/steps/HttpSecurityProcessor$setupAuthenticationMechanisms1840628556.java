/*
 * Sets up HTTP security at startup. HttpSecurityRecorder yields an authentication mechanism
 * handler and a permission check handler, then a permission set built from the build-time HTTP
 * config and three named policies. The results go into the StartupContext under proxykey17,
 * proxykey18 and proxykey20, and the ArC task reads proxykey20 as a bean container listener.
 * deploy_0 has no catch, so exceptions leave it exactly as thrown.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.DenySecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.SupplierImpl;

import java.util.HashMap;

public class HttpSecurityProcessor$setupAuthenticationMechanisms1840628556 implements StartupTask {
    public HttpSecurityProcessor$setupAuthenticationMechanisms1840628556() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        Object[] args = $quarkus$createArray();
        deploy_0(context, args);
    }

    public void deploy_0(StartupContext context, Object[] args) {
        HttpBuildTimeConfig buildTimeConfig = Config.HttpBuildTimeConfig;
        // Created empty and handed to the recorder with no value set at this point.
        RuntimeValue httpConfiguration = new RuntimeValue();
        HttpSecurityRecorder recorder = new HttpSecurityRecorder(httpConfiguration, buildTimeConfig);
        Object authenticationHandler = recorder.authenticationMechanismHandler(true);
        context.putValue("proxykey17", authenticationHandler);
        Object permissionCheckHandler = recorder.permissionCheckHandler();
        context.putValue("proxykey18", permissionCheckHandler);
        // Reads the same static Config field as buildTimeConfig above.
        HttpBuildTimeConfig permissionsBuildTimeConfig = Config.HttpBuildTimeConfig;
        HashMap policies = new HashMap();
        // Each policy is wrapped in a SupplierImpl whose value is set before the supplier goes
        // into the map under its key: authenticated, deny or permit.
        SupplierImpl authenticatedPolicy = new SupplierImpl();
        authenticatedPolicy.setValue(new AuthenticatedHttpSecurityPolicy());
        policies.put("authenticated", authenticatedPolicy);
        SupplierImpl denyPolicy = new SupplierImpl();
        denyPolicy.setValue(new DenySecurityPolicy());
        policies.put("deny", denyPolicy);
        SupplierImpl permitPolicy = new SupplierImpl();
        permitPolicy.setValue(new PermitSecurityPolicy());
        policies.put("permit", permitPolicy);
        Object permissions = recorder.initPermissions(
            permissionsBuildTimeConfig,
            policies
        );
        // This is the key the ArC task reads, so this task must run before it.
        context.putValue("proxykey20", permissions);
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
