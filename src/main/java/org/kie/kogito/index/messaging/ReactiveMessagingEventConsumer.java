package org.kie.kogito.index.messaging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.infinispan.client.hotrod.Flag;
import org.infinispan.client.hotrod.RemoteCache;
import org.infinispan.client.hotrod.RemoteCacheManager;
import org.kie.kogito.index.event.KogitoCloudEvent;
import org.kie.kogito.index.event.KogitoJobCloudEvent;
import org.kie.kogito.index.event.KogitoProcessCloudEvent;
import org.kie.kogito.index.event.KogitoUserTaskCloudEvent;
import org.kie.kogito.index.vertx.GraphqlSubscriptions;

import io.smallrye.mutiny.Uni;

/**
 * Consumes the three event channels and stores each event's data in its cache, keyed by its id;
 * a later event for the same id replaces the earlier entry. The returned Uni completes when the
 * write is done, so the message is acknowledged after processing; an event that is not JSON, or
 * has no data or no id, is acknowledged at once, so that the channel goes on. Each stored entry is
 * published to the GraphQL subscription ...Added for a new id, ...Updated for a known one.
 */
@ApplicationScoped
public class ReactiveMessagingEventConsumer {

    @Inject
    RemoteCacheManager cacheManager;

    @Inject
    GraphqlSubscriptions subscriptions;

    private final Map<String, RemoteCache<String, Object>> caches = new ConcurrentHashMap<>();

    public Uni<Void> onProcessInstanceEvent(KogitoProcessCloudEvent event) {
        return store("processinstances", "ProcessInstance", event, instance -> instance.id);
    }

    public Uni<Void> onUserTaskInstanceEvent(KogitoUserTaskCloudEvent event) {
        return store("usertaskinstances", "UserTaskInstance", event, task -> task.id);
    }

    public Uni<Void> onJobEvent(KogitoJobCloudEvent event) {
        return store("jobs", "Job", event, job -> job.id);
    }

    private <T> Uni<Void> store(String cacheName, String type, KogitoCloudEvent<T> event, Function<T, String> idOf) {
        T value = event == null ? null : event.data;
        String id = value == null ? null : idOf.apply(value);
        if (id == null) {
            return Uni.createFrom().voidItem();
        }
        return Uni.createFrom()
                .completionStage(() -> caches.computeIfAbsent(cacheName, cacheManager::getCache)
                        .withFlags(Flag.FORCE_RETURN_VALUE).putAsync(id, value))
                .invoke(previous -> subscriptions.publish(type + (previous == null ? "Added" : "Updated"), value))
                .replaceWithVoid();
    }
}
