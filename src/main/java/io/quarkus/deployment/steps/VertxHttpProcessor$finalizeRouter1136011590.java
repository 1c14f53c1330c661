/*
 * Completes HTTP router setup once the routers and handlers exist. It creates the graceful
 * shutdown handler, mounts the framework router with the /q/ prefix, builds the authentication,
 * authorization and CORS filters, and passes everything to finalizeRouter. It reads the routers
 * from proxykey57, proxykey58 and proxykey130, the Vert.x value from proxykey52 and the executor
 * from proxykey48, so it has to run after the steps that store them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(context, $quarkus$createArray());
    }
    
    public void deploy_0(StartupContext context, Object[] args) {
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig httpBuildTimeConfig = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        io.quarkus.vertx.http.runtime.VertxHttpRecorder vertxHttpRecorder = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(httpBuildTimeConfig, new io.quarkus.runtime.RuntimeValue<>(httpConfiguration));
        // Stored first because the finalizeRouter call at the end reads proxykey132 back as a
        // GracefulShutdownFilter.
        context.putValue("proxykey132", vertxHttpRecorder.createGracefulShutdownHandler());
        // Receives the main router (proxykey57), the router that the initialize step filled with
        // health and OpenAPI routes (proxykey130), and the prefix /q/.
        vertxHttpRecorder.mountFrameworkRouter((io.quarkus.runtime.RuntimeValue) (context.getValue("proxykey57")), (io.quarkus.runtime.RuntimeValue) (context.getValue("proxykey130")), "/q/");
        // Capacity 3 matches the three filters added below.
        java.util.ArrayList<io.quarkus.vertx.http.runtime.filters.Filter> filters = new java.util.ArrayList<>(3);
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter authenticationFilter = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        authenticationFilter.setHandler((io.vertx.core.Handler) (context.getValue("proxykey17")));
        // Priorities are distinct: 300 for CORS, 200 for authentication and 100 for authorization.
        // The list order (authentication, authorization, CORS) differs from the priority order.
        authenticationFilter.setPriority(200);
        filters.add(authenticationFilter);
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter authorizationFilter = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        authorizationFilter.setHandler((io.vertx.core.Handler) (context.getValue("proxykey18")));
        authorizationFilter.setPriority(100);
        filters.add(authorizationFilter);
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter corsFilter = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        corsFilter.setHandler((io.vertx.core.Handler) (context.getValue("proxykey28")));
        corsFilter.setPriority(300);
        filters.add(corsFilter);
        io.quarkus.runtime.LiveReloadConfig liveReloadConfig = io.quarkus.runtime.generated.Config.LiveReloadConfig_2;
        // An empty Optional, so no main router value is supplied through this argument.
        java.util.Optional mainRouterRuntimeValue = java.util.Optional.empty();
        io.quarkus.runtime.shutdown.ShutdownConfig shutdownConfig = io.quarkus.runtime.generated.Config.ShutdownConfig;
        // Passes the routers from preinitialization (proxykey57, proxykey58), the root path "/",
        // launch mode NORMAL, false and null for the next two arguments, and the executor from
        // proxykey48 cast to Executor.
        vertxHttpRecorder.finalizeRouter((io.quarkus.arc.runtime.BeanContainer) (context.getValue("proxykey118")), (java.util.function.Consumer) (context.getValue("proxykey125")), filters, (java.util.function.Supplier) (context.getValue("proxykey52")), liveReloadConfig, mainRouterRuntimeValue, (io.quarkus.runtime.RuntimeValue) (context.getValue("proxykey57")), (io.quarkus.runtime.RuntimeValue) (context.getValue("proxykey58")), "/", LaunchMode.NORMAL, false, null, (io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter) (context.getValue("proxykey132")), shutdownConfig, (java.util.concurrent.Executor) (context.getValue("proxykey48")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
