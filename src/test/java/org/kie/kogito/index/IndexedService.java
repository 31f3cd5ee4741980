package org.kie.kogito.index;

import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.function.Predicate;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringSerializer;
import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.kie.kogito.index.stubs.InfinispanStub;
import org.kie.kogito.index.stubs.KafkaStub;

import io.quarkus.runner.ApplicationImpl;
import io.vertx.core.json.JsonObject;

/**
 * The service on Kafka and Infinispan stand-ins with free ports, fed by a Kafka producer and asked
 * over HTTP GraphQL; a test class registers it as an extension, which starts it before its tests
 * and stops it after them.
 */
public final class IndexedService implements BeforeAllCallback, AfterAllCallback {
    private KafkaStub kafka;
    private InfinispanStub infinispan;
    private ApplicationImpl application;
    private KafkaProducer<String, String> producer;
    private final Map<String, String> sentBeforeStart;

    public IndexedService() {
        this(Map.of());
    }

    /** The events (kind to data) are sent before the service starts. */
    public IndexedService(Map<String, String> sentBeforeStart) {
        this.sentBeforeStart = sentBeforeStart;
    }

    @Override
    public void beforeAll(ExtensionContext context) throws Exception {
        kafka = KafkaStub.start(0);
        infinispan = InfinispanStub.start(0);
        Properties config = new Properties();
        config.put("bootstrap.servers", kafka.bootstrapServers());
        producer = new KafkaProducer<>(config, new StringSerializer(), new StringSerializer());
        for (Map.Entry<String, String> event : sentBeforeStart.entrySet()) {
            send(event.getKey(), event.getValue());
        }
        application = TestService.start(Map.of("kafka.bootstrap.servers", kafka.bootstrapServers(),
                "quarkus.infinispan-client.server-list", infinispan.serverList()));
    }

    /** Sends a CloudEvent with this data (JSON) to the topic kogito-{kind}-events. */
    public void send(String kind, String data) throws Exception {
        String event = "{\"specversion\":\"1.0\",\"id\":\"" + UUID.randomUUID() + "\",\"source\":\"/test\","
                + "\"type\":\"" + kind + "\",\"time\":\"2021-10-01T10:00:00.000Z\",\"kogitoprocid\":\"ignored\",\"data\":" + data + "}";
        producer.send(new ProducerRecord<>("kogito-" + kind + "-events", event)).get();
    }

    /** Posts the query and returns the answer, once it passes the check (tried for 30 s). */
    static JsonObject query(String query, Predicate<JsonObject> check) throws Exception {
        for (long end = System.currentTimeMillis() + 30_000;; Thread.sleep(200)) {
            JsonObject answer = new JsonObject(TestService.send("POST", "/graphql",
                    new JsonObject().put("query", query).encode(), "Content-Type", "application/json").body());
            if (check.test(answer) || System.currentTimeMillis() > end) {
                return answer;
            }
        }
    }

    @Override
    public void afterAll(ExtensionContext context) {
        producer.close();
        application.stop();
        infinispan.close();
        kafka.close();
    }
}
