/*
 * Builds one graphql-java engine when the bean is created and serves both the WebSocket and the
 * HTTP handler from it; the two route handler classes reach them through apolloWSHandler and
 * graphQLHandler. Each query field scans its cache on a worker thread and filters by reflection on
 * the entries' public fields. Each subscription field opens a stream from GraphqlSubscriptions. A
 * replacement Long scalar lets Date fields leave the engine as epoch milliseconds.
 */
package org.kie.kogito.index.vertx;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletionStage;

import javax.annotation.PostConstruct;
import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;

import org.infinispan.client.hotrod.RemoteCache;
import org.infinispan.client.hotrod.RemoteCacheManager;
import org.infinispan.commons.util.CloseableIterator;

import graphql.GraphQL;
import graphql.Scalars;
import graphql.schema.Coercing;
import graphql.schema.DataFetcher;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeRuntimeWiring;
import io.vertx.core.Vertx;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.handler.graphql.ApolloWSHandler;
import io.vertx.ext.web.handler.graphql.GraphQLHandler;

/**
 * Serves GraphQL at /graphql: subscriptions over the graphql-ws WebSocket subprotocol (route
 * order 1) and queries over HTTP (route order 2). The schema is graphql/schema.graphqls; a query
 * returns the entries of its cache that equal every argument given, read off the event loop, and
 * a subscription gets the entries published to GraphqlSubscriptions under its name.
 */
@ApplicationScoped
public class ReactiveGraphqlRouterProducer {

    /**
     * Each name is both a Subscription field wired in init and the feed name passed to
     * GraphqlSubscriptions, so publishers must use the same strings.
     */
    private static final String[] SUBSCRIPTIONS = { "ProcessInstanceAdded", "ProcessInstanceUpdated",
            "UserTaskInstanceAdded", "UserTaskInstanceUpdated", "JobAdded", "JobUpdated" };

    // looked up at the first query, so that the engine stands without Infinispan
    @Inject
    Instance<RemoteCacheManager> cacheManager;

    @Inject
    Vertx vertx;

    @Inject
    GraphqlSubscriptions subscriptions;

    private ApolloWSHandler apolloWSHandler;

    private GraphQLHandler graphQLHandler;

    /**
     * Runs once after injection. It parses the schema, registers the Long scalar, the three query
     * fetchers and the six subscription fetchers, then builds the engine. If the schema cannot be
     * read, this throws and the bean is not created; the handler methods rely on this having run.
     */
    @PostConstruct
    void init() {
        GraphQL graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(
                new SchemaParser().parse(schema()), RuntimeWiring.newRuntimeWiring()
                        .scalar(longScalar())
                        .type(TypeRuntimeWiring.newTypeWiring("Query")
                                .dataFetcher("ProcessInstances", query("processinstances"))
                                .dataFetcher("UserTaskInstances", query("usertaskinstances"))
                                .dataFetcher("Jobs", query("jobs")))
                        .type("Subscription", type -> {
                            for (String field : SUBSCRIPTIONS) {
                                // Each loop pass captures its own field, so every Subscription
                                // field reads its own feed, and each fetch opens a new
                                // subscription.
                                type.dataFetcher(field, env -> subscriptions.subscribe(field));
                            }
                            return type;
                        })
                        .build()))
                .build();
        apolloWSHandler = ApolloWSHandler.create(graphQL);
        graphQLHandler = GraphQLHandler.create(graphQL);
    }

    /** Takes the WebSocket upgrades; passes any other request on to the next route. */
    public void apolloWSHandler(RoutingContext context) {
        apolloWSHandler.handle(context);
    }

    public void graphQLHandler(RoutingContext context) {
        graphQLHandler.handle(context);
    }

    private static String schema() {
        try (InputStream in = ReactiveGraphqlRouterProducer.class.getResourceAsStream("/graphql/schema.graphqls")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The scalar Long: a 64-bit integer, a date as its epoch milliseconds. */
    @SuppressWarnings("unchecked")
    private static GraphQLScalarType longScalar() {
        // The stock Long coercing still does all parsing and serializes every value; the cast
        // drops its generic types so that a Date's long can be handed to it.
        Coercing<Object, Object> longs = (Coercing<Object, Object>) Scalars.GraphQLLong.getCoercing();
        return GraphQLScalarType.newScalar(Scalars.GraphQLLong).coercing(new Coercing<Object, Object>() {
            @Override
            public Object serialize(Object value) {
                // For example, the start instant the query test sends comes out as 1633082400000.
                return longs.serialize(value instanceof Date ? ((Date) value).getTime() : value);
            }

            @Override
            public Object parseValue(Object input) {
                return longs.parseValue(input);
            }

            @Override
            public Object parseLiteral(Object input) {
                return longs.parseLiteral(input);
            }
        }).build();
    }

    /**
     * Returns a fetcher whose CompletionStage is completed through vertx.executeBlocking. The
     * remote cache scan therefore blocks a worker thread rather than the event loop, and
     * graphql-java waits on the stage.
     */
    private DataFetcher<CompletionStage<List<Object>>> query(String cacheName) {
        // The false below (ordered) lets the scans of concurrent queries run in parallel rather
        // than one after another.
        return env -> vertx.<List<Object>> executeBlocking(promise -> {
            List<Object> found = new ArrayList<>();
            // Resolved per query, so nothing connects before the first query; an exception thrown
            // in this block fails the promise, and so the query.
            RemoteCache<String, Object> cache = cacheManager.get().getCache(cacheName);
            // No server-side filter: entries arrive in batches of 100 and are filtered here.
            // try-with-resources closes the remote iteration even if matches throws.
            try (CloseableIterator<Map.Entry<Object, Object>> entries = cache.retrieveEntries(null, 100)) {
                while (entries.hasNext()) {
                    Object value = entries.next().getValue();
                    if (matches(value, env.getArguments())) {
                        found.add(value);
                    }
                }
            }
            promise.complete(found);
        }, false).toCompletionStage();
    }

    /**
     * Reads by reflection the public field each argument names and compares it with
     * Objects.equals, so the types must agree: an Integer field 5 equals an Integer argument 5 but
     * not a Long 5. With no arguments every entry matches; an argument naming no public field ends
     * in IllegalStateException.
     */
    private static boolean matches(Object value, Map<String, Object> arguments) {
        try {
            for (Map.Entry<String, Object> argument : arguments.entrySet()) {
                if (!Objects.equals(value.getClass().getField(argument.getKey()).get(value), argument.getValue())) {
                    return false;
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
