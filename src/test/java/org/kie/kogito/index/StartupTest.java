/*
 * Starts the service once for the whole class, adding only a five-second shutdown timeout to its
 * own settings, then probes health, metrics, CORS and form uploads over HTTP through
 * TestService.send. Every test shares the one running application, so the order matters. Only the
 * shutdown test carries an @Order value, Integer.MAX_VALUE, which puts it after the unannotated
 * tests, because it stops the application the others need.
 */
package org.kie.kogito.index;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.eclipse.microprofile.health.HealthCheckResponse;
import org.eclipse.microprofile.health.Readiness;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import io.quarkus.arc.Arc;
import io.quarkus.runner.ApplicationImpl;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessCheck;

/** The service as it starts with its own settings and no Kafka, Infinispan or sign-in server; it stops last. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartupTest {
    static ApplicationImpl application;

    @BeforeAll
    static void start() {
        // The readiness check that the last test fetches reports the state of this shutdown; the
        // timeout bounds how long stop() may take.
        application = TestService.start(Map.of("quarkus.shutdown.timeout", "5s"));
    }

    @AfterAll
    static void stop() {
        // The last test normally stops the application already; this guard stops it only when that
        // test failed early or did not run.
        if (application.isStarted()) {
            application.stop();
        }
    }

    @Test
    void healthReportsLivenessAndPerChannelReadiness() throws Exception {
        HttpResponse<String> live = TestService.send("GET", "/q/health/live", null);
        assertEquals(200, live.statusCode());
        assertTrue(live.body().contains("\"status\": \"UP\""), live.body());

        HttpResponse<String> ready = TestService.send("GET", "/q/health/ready", null);
        // Readiness is 503 because each messaging channel reports [KO] when no broker is
        // reachable, and each of the three channels is checked on its own.
        assertEquals(503, ready.statusCode());
        assertTrue(ready.body().contains("\"kogito-processinstances-events\": \"[KO]\""), ready.body());
        assertTrue(ready.body().contains("\"kogito-usertaskinstances-events\": \"[KO]\""), ready.body());
        assertTrue(ready.body().contains("\"kogito-jobs-events\": \"[KO]\""), ready.body());

        // These paths only need to answer with a status field; their codes are not checked, since
        // the overall status also includes the failing readiness.
        for (String path : new String[] { "/q/health", "/q/health/started", "/q/health/well", "/q/health/group" }) {
            assertTrue(TestService.send("GET", path, null).body().contains("\"status\""), path);
        }
    }

    @Test
    void metricsAnswerTextOrJson() throws Exception {
        // The wildcard Accept header gets the text format, whose metric names use underscores;
        // JSON groups metrics by scope under base and vendor keys.
        HttpResponse<String> text = TestService.send("GET", "/q/metrics", null, "Accept", "*/*");
        assertEquals(200, text.statusCode());
        assertTrue(text.body().contains("base_thread_count"), text.body());
        HttpResponse<String> json = TestService.send("GET", "/q/metrics", null, "Accept", "application/json");
        assertTrue(json.body().contains("\"base\"") && json.body().contains("\"vendor\""), json.body());
    }

    @Test
    void corsIsOffByDefault() throws Exception {
        HttpResponse<String> preflight = TestService.send("OPTIONS", "/graphql", null, "Origin", "http://example.com",
                "Access-Control-Request-Method", "POST");
        // When CORS is off, a preflight gets no Access-Control-Allow-Origin header even though it
        // names an origin and a method.
        assertNull(preflight.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
    }

    @Test
    void formPostsKeepUploadsInTheTempDirectory() throws Exception {
        // The response is ignored; only the filesystem side effect of parsing the form matters.
        TestService.send("POST", "/graphql", "a=b", "Content-Type", "application/x-www-form-urlencoded");
        // Checks that the unresolved placeholder text was not used as a relative directory name in
        // the working directory.
        assertFalse(Files.exists(Path.of("${java.io.tmpdir}")));
        assertTrue(Files.isDirectory(Path.of(System.getProperty("java.io.tmpdir"), "uploads")));
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void shutdownTurnsReadinessDownAndRefusesRequests() {
        // The readiness bean is fetched from the container while it is still running, and the same
        // instance is then asked again after the stop.
        ShutdownReadinessCheck check = Arc.container()
                .instance(ShutdownReadinessCheck.class, Readiness.Literal.INSTANCE).get();
        assertEquals(HealthCheckResponse.Status.UP, check.call().getStatus());
        application.stop();
        assertEquals(HealthCheckResponse.Status.DOWN, check.call().getStatus());
        // After stop nothing listens on the port, so the HTTP client fails with a connection
        // error, which is an IOException.
        assertThrows(IOException.class, () -> TestService.send("GET", "/q/health/live", null));
    }
}
