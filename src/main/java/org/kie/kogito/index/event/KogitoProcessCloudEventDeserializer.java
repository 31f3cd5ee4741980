/*
 * The base class reads each record value with Jackson into the class passed to its constructor
 * here.
 */
package org.kie.kogito.index.event;

import io.quarkus.kafka.client.serialization.ObjectMapperDeserializer;

/**
 * Kafka value deserializer for KogitoProcessCloudEvent JSON.
 */
public class KogitoProcessCloudEventDeserializer extends ObjectMapperDeserializer<KogitoProcessCloudEvent> {
    public KogitoProcessCloudEventDeserializer() {
        super(KogitoProcessCloudEvent.class);
    }
}
