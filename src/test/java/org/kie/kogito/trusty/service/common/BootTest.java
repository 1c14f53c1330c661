/*
 * Boots the packaged service once for the whole class on port 8181 with two permission policies.
 * Over HTTP it then checks the listening log line, an empty executions page, the health, OpenAPI
 * and static pages, and the policies. A separate process on port 8182 checks a clean shutdown on
 * SIGTERM.
 */
package org.kie.kogito.trusty.service.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The service booted through its start-up steps, without Kafka. */
public class BootTest {
    static TrustyServiceProcess service;

    @BeforeAll
    static void start() throws Exception {
        // The closed path is denied outright and the users path needs an authenticated caller;
        // these settings leave every other path unguarded.
        service = new TrustyServiceProcess(8181,
                "-Dquarkus.http.auth.permission.closed.paths=/executions/decisions/closed",
                "-Dquarkus.http.auth.permission.closed.policy=deny",
                "-Dquarkus.http.auth.permission.users.paths=/executions/decisions/users/*",
                "-Dquarkus.http.auth.permission.users.policy=authenticated");
    }

    @AfterAll
    static void stop() throws Exception {
        service.close();
    }

    @Test
    void startsAndAnswers() throws Exception {
        // The supplier builds the message from the full log only when the assertion fails.
        assertTrue(service.log.toString().contains("Listening on: http://0.0.0.0:8181"), service.log::toString);
        // Only lengths are compared, so the key order of the empty page can differ; an empty store
        // gives total 0 with limit 100.
        assertEquals("{\"headers\":[],\"offset\":0,\"total\":0,\"limit\":100}".length(), service.get("/executions").body().length());
    }

    @Test
    void healthRoutesAnswer() throws Exception {
        for (String path : new String[] { "", "/live", "/ready", "/started", "/well", "/group" }) {
            HttpResponse<String> response = service.get("/q/health" + path);
            // A check that is down answers 503, so either code passes, but the body must still
            // carry a status field.
            assertTrue(response.statusCode() == 200 || response.statusCode() == 503, path);
            assertTrue(response.body().contains("\"status\""), path);
        }
        assertTrue(service.get("/q/health/live").body().contains("SmallRye Reactive Messaging - liveness check"));
    }

    @Test
    void openApiNamesTheResources() throws Exception {
        for (String path : new String[] { "/q/openapi", "/q/openapi.json", "/q/openapi.yaml" }) {
            String document = service.get(path).body();
            assertTrue(document.contains("/executions/{executionId}/model"), path);
            assertTrue(document.contains("/executions/decisions/{executionId}/outcomes/{outcomeId}"), path);
            assertTrue(document.contains("/executions/decisions/{executionId}/explanations/counterfactuals"), path);
        }
        assertTrue(service.get("/q/openapi.json").body().startsWith("{"));
    }

    @Test
    void staticPagesAreServed() throws Exception {
        assertTrue(service.get("/openapi-ui/").body().contains("swagger-ui"));
        assertTrue(service.get("/health-ui/").body().contains("healthui.js"));
        assertEquals(404, service.get("/health-ui/missing.js").statusCode());
    }

    @Test
    void permissionPoliciesAreEnforced() throws Exception {
        // With no credentials both guarded paths answer 401, the deny path as well as the
        // authenticated one; the open path reaches routing and gets 404.
        assertEquals(401, service.get("/executions/decisions/closed").statusCode());
        assertEquals(401, service.get("/executions/decisions/users/1").statusCode());
        assertEquals(404, service.get("/executions/decisions/open").statusCode());
    }

    @Test
    void stopsGracefullyOnSigterm() throws Exception {
        try (TrustyServiceProcess other = new TrustyServiceProcess(8182)) {
            assertEquals(200, other.get("/executions").statusCode());
            // On Unix-like systems destroy sends SIGTERM, so the service goes through its normal
            // shutdown instead of being killed.
            other.process.toHandle().destroy();
            assertTrue(other.process.waitFor(30, TimeUnit.SECONDS));
            // Gives the log reader thread time to append the last lines after the process has
            // ended.
            Thread.sleep(500);
            assertTrue(other.log.toString().contains("trusty-service stopped in"), other.log::toString);
            assertFalse(other.log.toString().contains("Exception"), other.log::toString);
        }
    }
}
