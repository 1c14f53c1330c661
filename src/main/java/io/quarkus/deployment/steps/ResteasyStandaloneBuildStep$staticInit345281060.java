/*
 * Builds a QuarkusResteasyDeployment field by field and passes it to
 * ResteasyStandaloneRecorder.staticInit with the root path "/". Most collections are set empty;
 * the filled ones hold three scanned resource class names and thirty-four provider class names,
 * all as strings. Flags turn off wider request matching, built-in registration, container form
 * params, the async job service and security, and turn on charset adding. staticInit is the last
 * call, so any new setting must go above it, and nothing is put into the StartupContext.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ResteasyStandaloneBuildStep$staticInit345281060 implements StartupTask {
    public ResteasyStandaloneBuildStep$staticInit345281060() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        // The array is always empty and unused by deploy_0, which takes it only to match the other
        // steps' signature.
        Object[] args = $quarkus$createArray();
        deploy_0(context, args);
    }

    public void deploy_0(StartupContext context, Object[] args) {
        // Created empty and used only by the recorder's constructor; nothing is set on it in this
        // task.
        RuntimeValue httpConfiguration = new RuntimeValue();
        ResteasyStandaloneRecorder recorder = new ResteasyStandaloneRecorder(httpConfiguration);
        QuarkusResteasyDeployment deployment = new QuarkusResteasyDeployment();
        HashMap languageExtensions = new HashMap();
        // The casts to raw Map and List only match the setter parameter types and change nothing
        // at run time.
        deployment.setLanguageExtensions((Map)languageExtensions);
        ArrayList resourceClasses = new ArrayList();
        deployment.setResourceClasses((List)resourceClasses);
        HashMap constructedDefaultContextObjects = new HashMap();
        deployment.setConstructedDefaultContextObjects((Map)constructedDefaultContextObjects);
        deployment.setWiderRequestMatching(false);
        HashMap defaultContextObjects = new HashMap();
        deployment.setDefaultContextObjects((Map)defaultContextObjects);
        deployment.setDeploymentSensitiveFactoryEnabled(false);
        deployment.setRegisterBuiltin(false);
        ArrayList resourceFactories = new ArrayList();
        deployment.setResourceFactories((List)resourceFactories);
        deployment.setUseContainerFormParams(false);
        ArrayList actualResourceClasses = new ArrayList();
        deployment.setActualResourceClasses((List)actualResourceClasses);
        ArrayList jndiResources = new ArrayList();
        deployment.setJndiResources((List)jndiResources);
        // Capacity 3 equals the three names added, so the list never resizes; these are class
        // names as strings, not loaded classes.
        ArrayList scannedResourceClasses = new ArrayList(3);
        scannedResourceClasses.add("org.kie.kogito.trusty.service.common.api.ExecutionsApiV1");
        scannedResourceClasses.add("org.kie.kogito.trusty.service.common.api.ExplainabilityApiV1");
        scannedResourceClasses.add("org.kie.kogito.trusty.service.common.api.DecisionsApiV1");
        deployment.setScannedResourceClasses((List)scannedResourceClasses);
        // This and the other async job settings below (pool size, base path, max wait) are set
        // even though setAsyncJobServiceEnabled(false) follows.
        deployment.setAsyncJobServiceMaxJobResults(100);
        deployment.setAsyncJobServiceThreadPoolSize(100);
        HashMap scannedResourceClassesWithBuilder = new HashMap();
        deployment.setScannedResourceClassesWithBuilder((Map)scannedResourceClassesWithBuilder);
        deployment.setAsyncJobServiceBasePath("/asynch/jobs");
        deployment.setAsyncJobServiceEnabled(false);
        deployment.setAddCharset(true);
        // Capacity 34 matches exactly the thirty-four names added below; one more provider only
        // makes the list grow once.
        ArrayList providerClasses = new ArrayList(34);
        providerClasses.add("io.quarkus.hibernate.validator.runtime.jaxrs.ResteasyViolationExceptionMapper");
        providerClasses.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
        providerClasses.add("org.jboss.resteasy.plugins.providers.ReactiveStreamProvider");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.CacheControlFeature");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.ServerContentEncodingAnnotationFeature");
        providerClasses.add("org.jboss.resteasy.plugins.providers.CompletionStageProvider");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.ClientContentEncodingAnnotationFeature");
        providerClasses.add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.providers.jackson.ResteasyJackson2Provider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.jackson.UnrecognizedPropertyExceptionHandler");
        providerClasses.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
        providerClasses.add("org.jboss.resteasy.plugins.providers.FileProvider");
        providerClasses.add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        providerClasses.add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.MessageSanitizerContainerResponseFilter");
        providerClasses.add("org.jboss.resteasy.plugins.providers.jackson.PatchMethodFilter");
        providerClasses.add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.providers.MultiValuedParamConverterProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.ByteArrayProvider");
        providerClasses.add("io.quarkus.resteasy.runtime.SecurityContextFilter");
        providerClasses.add("org.jboss.resteasy.plugins.providers.StringTextStar");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
        providerClasses.add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        providerClasses.add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.providers.StreamingOutputProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.ReaderProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.sse.SseEventSinkInterceptor");
        providerClasses.add("org.jboss.resteasy.plugins.providers.DataSourceProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.AsyncStreamingOutputProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.FileRangeWriter");
        providerClasses.add("org.jboss.resteasy.plugins.providers.InputStreamProvider");
        deployment.setProviderClasses((List)providerClasses);
        // The injector factory is named by a class-name string, like the providers.
        deployment.setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
        ArrayList resources = new ArrayList();
        deployment.setResources((List)resources);
        deployment.setAsyncJobServiceMaxWait(300000L);
        HashMap mediaTypeMappings = new HashMap();
        deployment.setMediaTypeMappings((Map)mediaTypeMappings);
        ArrayList jndiComponentResources = new ArrayList();
        deployment.setJndiComponentResources((List)jndiComponentResources);
        ArrayList unwrappedExceptions = new ArrayList();
        deployment.setUnwrappedExceptions((List)unwrappedExceptions);
        ArrayList scannedProviderClasses = new ArrayList();
        deployment.setScannedProviderClasses((List)scannedProviderClasses);
        ArrayList actualProviderClasses = new ArrayList();
        deployment.setActualProviderClasses((List)actualProviderClasses);
        ArrayList scannedJndiComponentResources = new ArrayList();
        deployment.setScannedJndiComponentResources((List)scannedJndiComponentResources);
        deployment.setSecurityEnabled(false);
        // A TreeMap keeps property keys sorted, although it is empty here.
        TreeMap properties = new TreeMap();
        deployment.setProperties((Map)properties);
        ArrayList providers = new ArrayList();
        deployment.setProviders((List)providers);
        // Runs after every setter, with "/" as the root path; this task reads nothing back and
        // stores no result in the context.
        recorder.staticInit(deployment, "/");
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
