/*
 * Runs two independent sign-in servers, each with its own key and issuer, and starts the service
 * against the first only. /graphql is open to any authenticated user, and /q/metrics to the admin
 * role. A token from the second server is refused. Tokens from the first carry an empty groups
 * claim, so they pass authentication but hold no role.
 */
package org.kie.kogito.index.security;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.kie.kogito.index.TestService;
import org.kie.kogito.index.stubs.SignInStub;

import io.quarkus.runner.ApplicationImpl;

/** OIDC sign-in against the stand-in, with /graphql open to authenticated users only. */
class SignInTest {
    static final String QUERY = "{\"query\":\"{ __typename }\"}";

    static SignInStub signIn;
    static SignInStub foreign;
    static ApplicationImpl application;

    @BeforeAll
    static void start() {
        signIn = SignInStub.start(0);
        // Port 0 picks a free port, so the two servers never clash.
        foreign = SignInStub.start(0);
        application = TestService.start(Map.of("quarkus.oidc.tenant-enabled", "true",
                "quarkus.oidc.auth-server-url", signIn.issuer(), "quarkus.oidc.client-id", "data-index",
                "quarkus.http.auth.permission.graphql.paths", "/graphql",
                "quarkus.http.auth.permission.graphql.policy", "authenticated",
                "quarkus.http.auth.policy.admins.roles-allowed", "admin",
                "quarkus.http.auth.permission.metrics.paths", "/q/metrics",
                "quarkus.http.auth.permission.metrics.policy", "admins"));
    }

    @AfterAll
    static void stop() {
        // The application stops first so that it never outlives the key server it was configured
        // with.
        application.stop();
        foreign.close();
        signIn.close();
    }

    @Test
    void graphqlNeedsATokenOfTheSignInServer() throws Exception {
        assertEquals(401, TestService.send("POST", "/graphql", QUERY, "Content-Type", "application/json").statusCode());
        assertEquals(401, TestService.send("POST", "/graphql", QUERY, "Content-Type", "application/json",
                "Authorization", "Bearer " + foreign.token("alice")).statusCode());
        assertEquals(200, TestService.send("POST", "/graphql", QUERY, "Content-Type", "application/json",
                "Authorization", "Bearer " + signIn.token("alice")).statusCode());
        // The health endpoints fall under neither permission, so they still answer without a
        // token.
        assertEquals(200, TestService.send("GET", "/q/health/live", null).statusCode());
    }

    @Test
    void aRolesPolicyRefusesUsersWithoutTheRole() throws Exception {
        // 403 rather than 401: alice is authenticated, but her empty groups claim gives her no
        // admin role.
        assertEquals(403, TestService.send("GET", "/q/metrics", null,
                "Authorization", "Bearer " + signIn.token("alice")).statusCode());
    }
}
