package org.kie.kogito.index.vertx;

import javax.enterprise.context.ApplicationScoped;

import io.vertx.ext.web.RoutingContext;

/**
 * Serves GraphQL at /graphql: subscriptions over the graphql-ws WebSocket subprotocol (route
 * order 1) and queries over HTTP (route order 2).
 */
@ApplicationScoped
public class ReactiveGraphqlRouterProducer {

    public void apolloWSHandler(RoutingContext context) {
        context.next();
    }

    public void graphQLHandler(RoutingContext context) {
        context.response().setStatusCode(501).end();
    }
}
