// A stand-in OIDC provider for development and tests, not a real sign-in service: on localhost it serves the
// discovery document, the JSON web key set of a key pair made at start, and signed access tokens for any user.
// Start: java -cp target/trusty-service.jar stubs/OidcProvider.java [port, 8180 by default]
// Token: curl "localhost:8180/token?user=alice&roles=admin,user"
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.jose4j.jwk.JsonWebKeySet;
import org.jose4j.jwk.RsaJsonWebKey;
import org.jose4j.jwk.RsaJwkGenerator;
import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.jwt.JwtClaims;
import org.jose4j.jwk.JsonWebKey;

public class OidcProvider {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8180;
        String issuer = "http://localhost:" + port;
        RsaJsonWebKey key = RsaJwkGenerator.generateJwk(2048);
        key.setKeyId("stub-key");
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // This discovery document names only the issuer, the key set and the token endpoint, while
        // OpenID Connect Discovery also requires an authorization endpoint and the supported
        // response types, subject types and signing algorithms.
        server.createContext("/.well-known/openid-configuration", exchange -> send(exchange, "{\"issuer\":\"" + issuer
                + "\",\"jwks_uri\":\"" + issuer + "/jwks\",\"token_endpoint\":\"" + issuer + "/token\"}"));
        server.createContext("/jwks", exchange -> send(exchange, new JsonWebKeySet(key).toJson(JsonWebKey.OutputControlLevel.PUBLIC_ONLY)));
        // Any HTTP method with no credentials gets a signed token for whatever user and roles the
        // query names, whereas an OAuth 2.0 token endpoint takes a POST form and checks the grant.
        server.createContext("/token", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1 ? parts[1] : "");
            }
            JwtClaims claims = new JwtClaims();
            claims.setIssuer(issuer);
            claims.setSubject(query.getOrDefault("user", "alice"));
            claims.setClaim("preferred_username", query.getOrDefault("user", "alice"));
            claims.setStringListClaim("groups", Arrays.asList(query.getOrDefault("roles", "user").split(",")));
            claims.setIssuedAtToNow();
            claims.setExpirationTimeMinutesInTheFuture(60);
            JsonWebSignature jws = new JsonWebSignature();
            jws.setPayload(claims.toJson());
            jws.setKey(key.getPrivateKey());
            jws.setKeyIdHeaderValue(key.getKeyId());
            jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.RSA_USING_SHA256);
            try {
                send(exchange, "{\"access_token\":\"" + jws.getCompactSerialization() + "\",\"token_type\":\"Bearer\"}");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        server.start();
        System.out.println("OIDC stand-in listening on " + issuer);
    }

    private static void send(HttpExchange exchange, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
