package org.kie.kogito.index;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.http.HttpResponse;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import io.quarkus.runner.ApplicationImpl;

/** The CORS filter, turned on by quarkus.http.cors. */
class CorsTest {
    static ApplicationImpl application;

    @BeforeAll
    static void start() {
        application = TestService.start(Map.of("quarkus.http.cors", "true"));
    }

    @AfterAll
    static void stop() {
        application.stop();
    }

    @Test
    void preflightGetsAllowHeaders() throws Exception {
        HttpResponse<String> preflight = TestService.send("OPTIONS", "/graphql", null, "Origin", "http://example.com",
                "Access-Control-Request-Method", "POST");
        assertEquals("http://example.com", preflight.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
        assertEquals("POST", preflight.headers().firstValue("Access-Control-Allow-Methods").orElse(null));
    }
}
