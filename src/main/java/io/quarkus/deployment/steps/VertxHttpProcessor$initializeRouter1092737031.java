/*
 * Creates a second router and registers the health and OpenAPI endpoints on it, then adds root and
 * wildcard routes to the main router. The new router is stored under proxykey130, and every health
 * and OpenAPI route is added to it. The root and wildcard routes go instead to the main router
 * that the preinitialize step stored under proxykey57. The finalize step later passes proxykey130
 * to mountFrameworkRouter with the /q/ prefix. Each health handler is a fresh instance registered
 * as BLOCKING, while one OpenAPI handler from proxykey70 serves four paths.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.HandlerType;

public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(context, $quarkus$createArray());
    }
    
    public void deploy_0(StartupContext context, Object[] args) {
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig httpBuildTimeConfig = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        io.quarkus.vertx.http.runtime.VertxHttpRecorder vertxHttpRecorder = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(httpBuildTimeConfig, new io.quarkus.runtime.RuntimeValue<>(httpConfiguration));
        // Must be stored before the addRoute calls below, since each reads proxykey130 back from
        // the context instead of using a local variable.
        context.putValue("proxykey130", vertxHttpRecorder.initializeRouter((java.util.function.Supplier) (context.getValue("proxykey52"))));
        io.quarkus.vertx.http.runtime.BasicRoute basicRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        basicRoute.setPath("/health");
        io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler smallRyeHealthHandler = new io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler();
        // Every route follows the same steps: a new BasicRoute, its path, then addRoute with the
        // target router, a handler and a HandlerType. A new endpoint repeats that pattern.
        vertxHttpRecorder.addRoute((io.quarkus.runtime.RuntimeValue) (context.getValue("proxykey130")), basicRoute, smallRyeHealthHandler, HandlerType.BLOCKING);
        io.quarkus.vertx.http.runtime.BasicRoute liveRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        liveRoute.setPath("/health/live");
        io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler smallRyeLivenessHandler = new io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler();
        vertxHttpRecorder.addRoute((io.quarkus.runtime.RuntimeValue) (context.getValue("proxykey130")), liveRoute, smallRyeLivenessHandler, HandlerType.BLOCKING);
        io.quarkus.vertx.http.runtime.BasicRoute readyRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        readyRoute.setPath("/health/ready");
        io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler smallRyeReadinessHandler = new io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler();
        vertxHttpRecorder.addRoute((io.quarkus.runtime.RuntimeValue) (context.getValue("proxykey130")), readyRoute, smallRyeReadinessHandler, HandlerType.BLOCKING);
        io.quarkus.vertx.http.runtime.BasicRoute groupRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        groupRoute.setPath("/health/group");
        io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler smallRyeHealthGroupHandler = new io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler();
        vertxHttpRecorder.addRoute((io.quarkus.runtime.RuntimeValue) (context.getValue("proxykey130")), groupRoute, smallRyeHealthGroupHandler, HandlerType.BLOCKING);
        io.quarkus.vertx.http.runtime.BasicRoute wellRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        wellRoute.setPath("/health/well");
        io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler smallRyeWellnessHandler = new io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler();
        vertxHttpRecorder.addRoute((io.quarkus.runtime.RuntimeValue) (context.getValue("proxykey130")), wellRoute, smallRyeWellnessHandler, HandlerType.BLOCKING);
        io.quarkus.vertx.http.runtime.BasicRoute startedRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        startedRoute.setPath("/health/started");
        io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler smallRyeStartupHandler = new io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler();
        vertxHttpRecorder.addRoute((io.quarkus.runtime.RuntimeValue) (context.getValue("proxykey130")), startedRoute, smallRyeStartupHandler, HandlerType.BLOCKING);
        io.quarkus.vertx.http.runtime.BasicRoute openApiRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        openApiRoute.setPath("/openapi");
        // The proxykey70 handler serves /openapi, /openapi.json, /openapi.yaml and /openapi.yml;
        // only /openapi is registered as BLOCKING, and the three suffixed paths use NORMAL.
        vertxHttpRecorder.addRoute((io.quarkus.runtime.RuntimeValue) (context.getValue("proxykey130")), openApiRoute, (io.vertx.core.Handler) (context.getValue("proxykey70")), HandlerType.BLOCKING);
        io.quarkus.vertx.http.runtime.BasicRoute openApiJsonRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        openApiJsonRoute.setPath("/openapi.json");
        vertxHttpRecorder.addRoute((io.quarkus.runtime.RuntimeValue) (context.getValue("proxykey130")), openApiJsonRoute, (io.vertx.core.Handler) (context.getValue("proxykey70")), HandlerType.NORMAL);
        io.quarkus.vertx.http.runtime.BasicRoute openApiYamlRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        openApiYamlRoute.setPath("/openapi.yaml");
        vertxHttpRecorder.addRoute((io.quarkus.runtime.RuntimeValue) (context.getValue("proxykey130")), openApiYamlRoute, (io.vertx.core.Handler) (context.getValue("proxykey70")), HandlerType.NORMAL);
        io.quarkus.vertx.http.runtime.BasicRoute openApiYmlRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        openApiYmlRoute.setPath("/openapi.yml");
        vertxHttpRecorder.addRoute((io.quarkus.runtime.RuntimeValue) (context.getValue("proxykey130")), openApiYmlRoute, (io.vertx.core.Handler) (context.getValue("proxykey70")), HandlerType.NORMAL);
        io.quarkus.vertx.http.runtime.BasicRoute rootRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        rootRoute.setPath("/");
        // Order 10001 is set only on the two main-router routes; the routes on proxykey130 keep
        // BasicRoute's default order.
        rootRoute.setOrder(10001);
        // The root and wildcard paths share the handler from proxykey128, and both are registered
        // on the main router (proxykey57), not on proxykey130.
        vertxHttpRecorder.addRoute((io.quarkus.runtime.RuntimeValue) (context.getValue("proxykey57")), rootRoute, (io.vertx.core.Handler) (context.getValue("proxykey128")), HandlerType.NORMAL);
        io.quarkus.vertx.http.runtime.BasicRoute wildcardRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        wildcardRoute.setPath("/*");
        wildcardRoute.setOrder(10001);
        vertxHttpRecorder.addRoute((io.quarkus.runtime.RuntimeValue) (context.getValue("proxykey57")), wildcardRoute, (io.vertx.core.Handler) (context.getValue("proxykey128")), HandlerType.NORMAL);
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
