/*
 * Stand-in for an OpenID Connect sign-in server, for the tests and a manual run. No real sign-in
 * service is rebuilt here: this is a small working substitute that serves discovery,
 * a JSON Web Key Set and a token endpoint minting RS256 bearer tokens, enough for
 * quarkus-oidc (application-type "service") to start against it and verify tokens.
 */
package org.kie.kogito.index.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.jose4j.json.JsonUtil;
import org.jose4j.jwk.JsonWebKey.OutputControlLevel;
import org.jose4j.jwk.JsonWebKeySet;
import org.jose4j.jwk.RsaJsonWebKey;
import org.jose4j.jwk.RsaJwkGenerator;
import org.jose4j.jwk.Use;
import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.jwt.JwtClaims;
import org.jose4j.jwt.NumericDate;
import org.jose4j.lang.JoseException;

/**
 * A minimal OpenID Connect provider over plain HTTP on {@code localhost}.
 * <p>
 * At start it generates a 2048-bit RSA key pair with a random key id and serves:
 * <ul>
 * <li>{@code GET /.well-known/openid-configuration}: discovery document, issuer {@code http://localhost:<port>};</li>
 * <li>{@code GET /jwks}: the public key as a JSON Web Key Set (kid, alg RS256, use sig);</li>
 * <li>{@code POST /token}: form body with {@code username} (optionally {@code grant_type=password},
 * {@code password}, {@code client_id}); answers an RS256 access token valid for 300 seconds.
 * Passwords are not checked.</li>
 * </ul>
 * There are no introspection or userinfo endpoints, so clients verify tokens locally with the key set.
 */
public final class SignInStub implements AutoCloseable {

    private static final long LIFETIME_SECONDS = 300;

    private final HttpServer server;
    private final RsaJsonWebKey key;
    private final String issuer;

    private SignInStub(HttpServer server, RsaJsonWebKey key) {
        this.server = server;
        this.key = key;
        this.issuer = "http://localhost:" + server.getAddress().getPort();
    }

    /**
     * Generates a key pair and starts serving on {@code localhost:port} ({@code 0} picks a free port).
     */
    public static SignInStub start(int port) {
        try {
            RsaJsonWebKey key = RsaJwkGenerator.generateJwk(2048);
            key.setKeyId(UUID.randomUUID().toString());
            key.setAlgorithm(AlgorithmIdentifiers.RSA_USING_SHA256);
            key.setUse(Use.SIGNATURE);
            HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
            SignInStub stub = new SignInStub(server, key);
            server.createContext("/.well-known/openid-configuration", stub::discovery);
            server.createContext("/jwks", stub::jwks);
            server.createContext("/token", stub::tokenEndpoint);
            server.createContext("/", exchange -> send(exchange, 404, error("not_found")));
            server.start();
            return stub;
        } catch (JoseException e) {
            throw new IllegalStateException("Cannot generate the signing key", e);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot listen on localhost:" + port, e);
        }
    }

    /** The issuer, also the base URL: {@code http://localhost:<port>}. */
    public String issuer() {
        return issuer;
    }

    /** Mints, in-process, the same kind of access token as the token endpoint. */
    public String token(String user) {
        if (user == null || user.isBlank()) {
            throw new IllegalArgumentException("user must not be blank");
        }
        JwtClaims claims = new JwtClaims();
        claims.setIssuer(issuer);
        claims.setSubject(user);
        claims.setClaim("preferred_username", user);
        claims.setClaim("upn", user);
        NumericDate now = NumericDate.now();
        claims.setIssuedAt(now);
        claims.setExpirationTime(NumericDate.fromSeconds(now.getValue() + LIFETIME_SECONDS));
        claims.setGeneratedJwtId();
        claims.setStringListClaim("groups", List.of());

        JsonWebSignature jws = new JsonWebSignature();
        jws.setPayload(claims.toJson());
        jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.RSA_USING_SHA256);
        jws.setKeyIdHeaderValue(key.getKeyId());
        jws.setHeader("typ", "JWT");
        jws.setKey(key.getPrivateKey());
        try {
            return jws.getCompactSerialization();
        } catch (JoseException e) {
            throw new IllegalStateException("Cannot sign the token", e);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void discovery(HttpExchange exchange) throws IOException {
        if (!exact(exchange, "/.well-known/openid-configuration") || !method(exchange, "GET")) {
            return;
        }
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("issuer", issuer);
        doc.put("jwks_uri", issuer + "/jwks");
        doc.put("token_endpoint", issuer + "/token");
        doc.put("grant_types_supported", List.of("password"));
        doc.put("response_types_supported", List.of("token"));
        doc.put("subject_types_supported", List.of("public"));
        doc.put("id_token_signing_alg_values_supported", List.of(AlgorithmIdentifiers.RSA_USING_SHA256));
        doc.put("token_endpoint_auth_methods_supported", List.of("none", "client_secret_post"));
        doc.put("claims_supported", List.of("iss", "sub", "preferred_username", "upn", "iat", "exp", "jti", "groups"));
        send(exchange, 200, JsonUtil.toJson(doc));
    }

    private void jwks(HttpExchange exchange) throws IOException {
        if (!exact(exchange, "/jwks") || !method(exchange, "GET")) {
            return;
        }
        send(exchange, 200, new JsonWebKeySet(key).toJson(OutputControlLevel.PUBLIC_ONLY));
    }

    private void tokenEndpoint(HttpExchange exchange) throws IOException {
        if (!exact(exchange, "/token") || !method(exchange, "POST")) {
            return;
        }
        Map<String, String> form = parseForm(readBody(exchange));
        String grantType = form.get("grant_type");
        if (grantType != null && !grantType.equals("password")) {
            send(exchange, 400, error("unsupported_grant_type"));
            return;
        }
        String user = form.get("username");
        if (user == null || user.isBlank()) {
            send(exchange, 400, error("invalid_request"));
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", token(user));
        answer.put("token_type", "Bearer");
        answer.put("expires_in", LIFETIME_SECONDS);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        send(exchange, 200, JsonUtil.toJson(answer));
    }

    private static boolean exact(HttpExchange exchange, String path) throws IOException {
        if (exchange.getRequestURI().getPath().equals(path)) {
            return true;
        }
        send(exchange, 404, error("not_found"));
        return false;
    }

    private static boolean method(HttpExchange exchange, String method) throws IOException {
        if (exchange.getRequestMethod().equals(method)) {
            return true;
        }
        exchange.getResponseHeaders().set("Allow", method);
        send(exchange, 405, error("method_not_allowed"));
        return false;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.putIfAbsent(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static String error(String code) {
        return JsonUtil.toJson(Map.of("error", code));
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
