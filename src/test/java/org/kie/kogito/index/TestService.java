package org.kie.kogito.index;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import io.quarkus.runner.ApplicationImpl;

/**
 * Starts the service in this JVM through ApplicationImpl, as Quarkus.run does, and sends it HTTP
 * requests. The settings become system properties, so they must be given before the first start
 * in the JVM (each test class runs in a JVM of its own).
 */
public final class TestService {
    public static final int PORT = Integer.getInteger("test.http.port", 8081);

    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    private TestService() {
    }

    public static ApplicationImpl start(Map<String, String> settings) {
        System.setProperty("quarkus.http.port", String.valueOf(PORT));
        settings.forEach(System::setProperty);
        ApplicationImpl application = new ApplicationImpl();
        application.start(new String[0]);
        return application;
    }

    /** Sends a request to the service; the headers come as name, value pairs. */
    public static HttpResponse<String> send(String method, String path, String body, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + PORT + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        for (int i = 0; i < headers.length; i += 2) {
            request.header(headers[i], headers[i + 1]);
        }
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }
}
