/*
 * Starts the OIDC provider from stubs/OidcProvider.java on port 8191 and the service on 8185, with
 * /executions under the authenticated policy. It then checks that a valid bearer token gets 200, a
 * request with no token gets 401, and a token carrying another user's signature gets 401.
 */
package org.kie.kogito.trusty.service.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

/** Bearer tokens checked against the OIDC stand-in of stubs/ on a path under the authenticated policy. */
public class OidcTest {
    @Test
    void bearerTokensAreCheckedAgainstTheProvider() throws Exception {
        Process provider = new ProcessBuilder("java", "-cp", "target/trusty-service.jar", "stubs/OidcProvider.java", "8191")
                .redirectErrorStream(true).redirectOutput(new File("target/oidc.log")).start();
        // The connection delay lets the service keep trying the provider for up to 30 seconds,
        // since the provider process may not be listening yet.
        try (TrustyServiceProcess service = new TrustyServiceProcess(8185, "-Dquarkus.oidc.tenant-enabled=true",
                "-Dquarkus.oidc.auth-server-url=http://localhost:8191", "-Dquarkus.oidc.connection-delay=30S",
                "-Dquarkus.http.auth.permission.users.paths=/executions", "-Dquarkus.http.auth.permission.users.policy=authenticated")) {
            String alice = token("alice");
            String bob = token("bob");
            assertEquals(200, service.get("/executions", "Authorization", "Bearer " + alice).statusCode());
            assertEquals(401, service.get("/executions").statusCode());
            // Keeps alice's header and payload but puts bob's signature after the last dot, so the
            // signature no longer matches the signed content.
            String forged = alice.substring(0, alice.lastIndexOf('.')) + bob.substring(bob.lastIndexOf('.'));
            assertEquals(401, service.get("/executions", "Authorization", "Bearer " + forged).statusCode());
        } finally {
            provider.toHandle().destroy();
        }
    }

    private static String token(String user) throws Exception {
        String body = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:8191/token?user=" + user)).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        // The regex pulls the access_token value out of the JSON body; if that field is absent,
        // the whole body comes back unchanged.
        return body.replaceAll(".*\"access_token\":\"([^\"]+)\".*", "$1");
    }
}
