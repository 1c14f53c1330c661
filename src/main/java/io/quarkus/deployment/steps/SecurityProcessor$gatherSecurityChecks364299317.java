/*
 * Registers security checks for four interceptor classes at startup. It first builds two separate
 * checks of each kind (roles-allowed, permit-all, authenticated, deny-all) and stores them in the
 * startup context under keys. It then stores a builder under its own key and attaches one check to
 * the constructor and one to the intercept method of each matching interceptor. Finally it calls
 * create on the builder. Every value passes through the StartupContext, so each putValue must run
 * before the getValue that reads the same key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

public class SecurityProcessor$gatherSecurityChecks364299317 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        // The step name is set on the context before any recorder call runs.
        startupContext.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        // The array is empty and deploy_0 never reads it.
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] array) {
        SecurityCheckRecorder securityCheckRecorder = new SecurityCheckRecorder();
        // Each kind gets two distinct check objects: one for the constructor and one for
        // intercept. For example, key 84 goes to the roles-allowed interceptor's constructor and
        // key 85 to its intercept method.
        context.putValue("proxykey84", securityCheckRecorder.rolesAllowed(new String[]{""}));
        context.putValue("proxykey85", securityCheckRecorder.rolesAllowed(new String[]{""}));
        context.putValue("proxykey86", securityCheckRecorder.permitAll());
        context.putValue("proxykey87", securityCheckRecorder.permitAll());
        context.putValue("proxykey88", securityCheckRecorder.authenticated());
        context.putValue("proxykey89", securityCheckRecorder.authenticated());
        context.putValue("proxykey90", securityCheckRecorder.denyAll());
        context.putValue("proxykey91", securityCheckRecorder.denyAll());

        // All eight addMethod calls below read this same builder back by key, so they all register
        // into one object.
        RuntimeValue interceptorStorage = securityCheckRecorder.newBuilder();
        context.putValue("proxykey93", interceptorStorage);

        // A method is identified by class name, method name and parameter type names. "<init>" is
        // the JVM name for a constructor, and the empty array means it takes no parameters.
        securityCheckRecorder.addMethod(((RuntimeValue) context.getValue("proxykey93")), "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", new String[0], ((SecurityCheck) context.getValue("proxykey86")));

        // The single parameter type is named as a string, so it must match the intercept method's
        // declared parameter exactly.
        securityCheckRecorder.addMethod(((RuntimeValue) context.getValue("proxykey93")), "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", new String[]{
                "javax.interceptor.InvocationContext"}, ((SecurityCheck) context.getValue("proxykey87")));

        securityCheckRecorder.addMethod(((RuntimeValue) context.getValue("proxykey93")), "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", new String[0], ((SecurityCheck) context.getValue("proxykey90")));

        securityCheckRecorder.addMethod(((RuntimeValue) context.getValue("proxykey93")), "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", new String[]{
                "javax.interceptor.InvocationContext"}, ((SecurityCheck) context.getValue("proxykey91")));

        securityCheckRecorder.addMethod(((RuntimeValue) context.getValue("proxykey93")), "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", new String[0], ((SecurityCheck) context.getValue("proxykey88")));

        securityCheckRecorder.addMethod(((RuntimeValue) context.getValue("proxykey93")), "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", new String[]{
                "javax.interceptor.InvocationContext"}, ((SecurityCheck) context.getValue("proxykey89")));

        securityCheckRecorder.addMethod(((RuntimeValue) context.getValue("proxykey93")), "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", new String[0], ((SecurityCheck) context.getValue("proxykey84")));

        securityCheckRecorder.addMethod(((RuntimeValue) context.getValue("proxykey93")), "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", new String[]{
                "javax.interceptor.InvocationContext"}, ((SecurityCheck) context.getValue("proxykey85")));

        // Called last, once all eight methods have been added to the builder.
        securityCheckRecorder.create(((RuntimeValue) context.getValue("proxykey93")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
