/*
 * Hands each record's bytes to the base class's Jackson ObjectMapper, which binds them to the
 * class given in the constructor.
 */
package org.kie.kogito.index.event;

import io.quarkus.kafka.client.serialization.ObjectMapperDeserializer;

/**
 * Kafka value deserializer for KogitoJobCloudEvent JSON.
 */
public class KogitoJobCloudEventDeserializer extends ObjectMapperDeserializer<KogitoJobCloudEvent> {
    public KogitoJobCloudEventDeserializer() {
        super(KogitoJobCloudEvent.class);
    }
}
