/*
 * Resolves the ReactiveGraphqlRouterProducer bean from the Arc container once, when this handler
 * is constructed, and hands every request routed here to that bean's WebSocket handler.
 */
package org.kie.kogito.index.vertx;

import io.quarkus.arc.Arc;
import io.quarkus.vertx.web.runtime.RouteHandler;
import io.vertx.ext.web.RoutingContext;

/**
 * Route handler of the order 1 /graphql route: calls ReactiveGraphqlRouterProducer.apolloWSHandler.
 */
public class ReactiveGraphqlRouterProducer_RouteHandler_apolloWSHandler_3cc71fae961a9a12f769f79a30d514bb38e4ac54 extends RouteHandler {
    private final ReactiveGraphqlRouterProducer bean = Arc.container().instance(ReactiveGraphqlRouterProducer.class).get();

    @Override
    public void invoke(RoutingContext context) {
        bean.apolloWSHandler(context);
    }
}
