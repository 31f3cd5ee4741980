package org.kie.kogito.index.vertx;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.enterprise.context.ApplicationScoped;

import org.reactivestreams.Processor;
import org.reactivestreams.Publisher;

import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.operators.multi.processors.BroadcastProcessor;

/**
 * The feeds of the GraphQL subscriptions, one per subscription field (ProcessInstanceAdded,
 * JobUpdated...): what is published to a feed goes to the subscribers it has at that moment.
 */
@ApplicationScoped
public class GraphqlSubscriptions {

    private final Map<String, Processor<Object, Object>> feeds = new ConcurrentHashMap<>();

    public void publish(String field, Object value) {
        feed(field).onNext(value);
    }

    /** The entries published to the feed from now on, buffered for a slow subscriber. */
    public Publisher<Object> subscribe(String field) {
        return Multi.createFrom().publisher(feed(field)).onOverflow().buffer(1024);
    }

    private Processor<Object, Object> feed(String field) {
        return feeds.computeIfAbsent(field, name -> BroadcastProcessor.create().serialized());
    }
}
