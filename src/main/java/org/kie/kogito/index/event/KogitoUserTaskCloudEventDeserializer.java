/*
 * The class token given to the base class decides the type that each record's JSON is bound to.
 */
package org.kie.kogito.index.event;

import io.quarkus.kafka.client.serialization.ObjectMapperDeserializer;

/**
 * Kafka value deserializer for KogitoUserTaskCloudEvent JSON.
 */
public class KogitoUserTaskCloudEventDeserializer extends ObjectMapperDeserializer<KogitoUserTaskCloudEvent> {
    public KogitoUserTaskCloudEventDeserializer() {
        super(KogitoUserTaskCloudEvent.class);
    }
}
