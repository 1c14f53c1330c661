/*
 * Sets up static web resources at startup. It gathers the known resource paths of the OpenAPI UI,
 * the health UI and the template pages into one set. It passes that set to
 * StaticResourcesRecorder.start and publishes the returned handler under "proxykey125" for later
 * tasks. The set holds only request paths, not file contents.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.HashSet;

public class StaticResourcesProcessor$runtimeInit1493424519 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] array) {
        StaticResourcesRecorder staticResourcesRecorder = new StaticResourcesRecorder();
        // A HashSet keeps no order and drops duplicates, so the sequence of the add calls below
        // does not matter, and adding a path twice leaves one entry.
        HashSet resourcePaths = new HashSet();
        resourcePaths.add("/openapi-ui/swagger-ui-bundle.js");
        resourcePaths.add("/openapi-ui/theme-monokai.css");
        resourcePaths.add("/openapi-ui/swagger-ui-bundle.js.map");
        resourcePaths.add("/openapi-ui/logo.png");
        resourcePaths.add("/openapi-ui/style.css");
        resourcePaths.add("/openapi-ui/theme-muted.css");
        resourcePaths.add("/openapi-ui/theme-material.css");
        resourcePaths.add("/openapi-ui/swagger-ui-standalone-preset.js");
        resourcePaths.add("/template/index.html");
        resourcePaths.add("/health-ui/favicon.ico");
        resourcePaths.add("/openapi-ui/swagger-ui.css");
        resourcePaths.add("/openapi-ui/index.html");
        // Directory paths ending in a slash are listed as entries of their own, apart from their
        // index.html files. For example, "/health-ui/" and "/health-ui/index.html" count as two
        // entries.
        resourcePaths.add("/health-ui/");
        resourcePaths.add("/health-ui/index.html");
        resourcePaths.add("/health-ui/settings.png");
        resourcePaths.add("/health-ui/logo.png");
        resourcePaths.add("/openapi-ui/theme-feeling-blue.css");
        resourcePaths.add("/openapi-ui/swagger-ui.css.map");
        resourcePaths.add("/health-ui/healthui.js");
        resourcePaths.add("/health-ui/bootstrap.min.css");
        resourcePaths.add("/openapi-ui/");
        resourcePaths.add("/openapi-ui/theme-newspaper.css");
        resourcePaths.add("/health-ui/jquery.min.js");
        resourcePaths.add("/openapi-ui/theme-outline.css");
        resourcePaths.add("/openapi-ui/oauth2-redirect.html");
        resourcePaths.add("/openapi-ui/favicon.ico");
        resourcePaths.add("/health-ui/style.css");
        resourcePaths.add("/openapi-ui/swagger-ui-standalone-preset.js.map");
        resourcePaths.add("/health-ui/refresh.png");
        resourcePaths.add("/health-ui/bootstrap.min.js");
        resourcePaths.add("/template/");
        resourcePaths.add("/openapi-ui/theme-flattop.css");
        // start receives the whole set in one call, so every path is added before this line. Any
        // new resource path belongs in the list above.
        Object staticResourcesHandler = staticResourcesRecorder.start(resourcePaths);
        context.putValue("proxykey125", staticResourcesHandler);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
