/*
 * Opens a graphql-ws WebSocket to /graphql and waits for the connection to be acknowledged. It
 * then starts an added and an updated process instance subscription and sends events through Kafka
 * until each one reaches its subscription. The listener puts every complete message on a queue,
 * and next takes them off it, skipping messages it was not asked for.
 */
package org.kie.kogito.index;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import io.vertx.core.json.JsonObject;

/** The GraphQL subscriptions over a graphql-ws WebSocket, on events sent through Kafka. */
class GraphqlSubscriptionTest {
    @RegisterExtension
    static final IndexedService service = new IndexedService();

    @Test
    void addedThenUpdated() throws Exception {
        BlockingQueue<JsonObject> messages = new LinkedBlockingQueue<>();
        WebSocket socket = HttpClient.newHttpClient().newWebSocketBuilder().subprotocols("graphql-ws")
                .buildAsync(URI.create("ws://localhost:" + TestService.PORT + "/graphql"), new WebSocket.Listener() {
                    // A message can arrive in several fragments; they are joined here until last
                    // is set, then parsed, and the buffer is cleared.
                    private final StringBuilder text = new StringBuilder();

                    @Override
                    public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
                        text.append(data);
                        if (last) {
                            messages.add(new JsonObject(text.toString()));
                            text.setLength(0);
                        }
                        // Asks for the next fragment; without this the socket delivers nothing
                        // further.
                        webSocket.request(1);
                        return null;
                    }
                }).get(10, TimeUnit.SECONDS);
        assertEquals("graphql-ws", socket.getSubprotocol());
        socket.sendText("{\"type\":\"connection_init\",\"payload\":{}}", true);
        // With a null id, the first message that is not a keep-alive must be the acknowledgement.
        assertEquals("connection_ack", next(messages, null).getString("type"));
        start(socket, "1", "subscription { ProcessInstanceAdded { id state } }");
        start(socket, "2", "subscription { ProcessInstanceUpdated { id state } }");

        // the subscriptions start some time after the start messages: send until one event arrives
        JsonObject added = null;
        // Up to 30 sends, each waiting up to 1 s for data on subscription 1, so the test gives up
        // after about 30 s.
        for (int i = 0; added == null && i < 30; i++) {
            service.send("processinstances", "{\"id\":\"s" + i + "\",\"state\":1}");
            added = next(messages, "1");
        }
        assertNotNull(added);
        // Reuses the id that arrived, so the update is for an instance the service already holds.
        String id = added.getJsonObject("data").getJsonObject("ProcessInstanceAdded").getString("id");
        service.send("processinstances", "{\"id\":\"" + id + "\",\"state\":2}");
        JsonObject updated = null;
        // The update is sent only once, and up to 30 polls wait for it on subscription 2.
        for (int i = 0; updated == null && i < 30; i++) {
            updated = next(messages, "2");
        }
        assertNotNull(updated);
        assertEquals(new JsonObject().put("id", id).put("state", 2), updated.getJsonObject("data").getJsonObject("ProcessInstanceUpdated"));
        socket.sendClose(WebSocket.NORMAL_CLOSURE, "");
    }

    static void start(WebSocket socket, String id, String query) {
        socket.sendText(new JsonObject().put("id", id).put("type", "start").put("payload", new JsonObject().put("query", query))
                .encode(), true).join();
    }

    /** The payload of the next data message of this subscription (null: the next other message), or null after 1 s. */
    static JsonObject next(BlockingQueue<JsonObject> messages, String id) throws InterruptedException {
        // Each poll waits up to 1 s. Messages matching neither case are dropped, and a quiet
        // second ends the search with null.
        for (JsonObject message; (message = messages.poll(1, TimeUnit.SECONDS)) != null;) {
            if (id == null && !"ka".equals(message.getString("type"))) {
                return message;
            }
            // A message for this subscription must be data; any other type fails the test.
            if (id != null && id.equals(message.getString("id"))) {
                assertEquals("data", message.getString("type"), message.encode());
                return message.getJsonObject("payload");
            }
        }
        return null;
    }
}
