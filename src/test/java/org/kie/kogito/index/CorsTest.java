/*
 * Starts the application with CORS on and two allowed origins, then sends preflight requests to
 * /graphql and checks the allow headers. A listed origin is echoed back with the requested method;
 * an unlisted one gets no Access-Control-Allow-Origin at all.
 */
package org.kie.kogito.index;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.http.HttpResponse;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import io.quarkus.runner.ApplicationImpl;

/** The CORS filter, turned on by quarkus.http.cors, for the origins that quarkus.http.cors.origins lists. */
class CorsTest {
    static ApplicationImpl application;

    @BeforeAll
    static void start() {
        // The origins are one comma-separated value; the tests use the first of them and an origin
        // outside the list.
        application = TestService.start(Map.of("quarkus.http.cors", "true",
                "quarkus.http.cors.origins", "http://example.com, http://example.org"));
    }

    @AfterAll
    static void stop() {
        application.stop();
    }

    @Test
    void preflightGetsAllowHeaders() throws Exception {
        // OPTIONS with Origin and Access-Control-Request-Method, and no body, is what makes this a
        // preflight.
        HttpResponse<String> preflight = TestService.send("OPTIONS", "/graphql", null, "Origin", "http://example.com",
                "Access-Control-Request-Method", "POST");
        assertEquals("http://example.com", preflight.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
        assertEquals("POST", preflight.headers().firstValue("Access-Control-Allow-Methods").orElse(null));
    }

    @Test
    void otherOriginsGetNoAllowHeader() throws Exception {
        HttpResponse<String> preflight = TestService.send("OPTIONS", "/graphql", null, "Origin", "http://example.net",
                "Access-Control-Request-Method", "POST");
        assertNull(preflight.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
    }
}
