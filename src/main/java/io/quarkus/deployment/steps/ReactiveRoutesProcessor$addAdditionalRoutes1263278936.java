/*
 * Adds two Vert.x Web routes, both on the path "/graphql". For each route, a handler is created
 * from a class-name string and stored under proxykey124 or proxykey127. A RouteMatcher with empty
 * method, produces and consumes arrays and order 1 or 2 is then turned into a route function,
 * stored under proxykey126 or proxykey128. Each route function is built with the Handler read from
 * proxykey44, not with the handler just created.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.web.runtime.RouteMatcher;
import io.quarkus.vertx.web.runtime.VertxWebRecorder;
import io.vertx.core.Handler;

public class ReactiveRoutesProcessor$addAdditionalRoutes1263278936 implements StartupTask {

    public ReactiveRoutesProcessor$addAdditionalRoutes1263278936() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ReactiveRoutesProcessor.addAdditionalRoutes");
        deploy_0(context, new Object[11]);
    }

    public void deploy_0(StartupContext context, Object[] dataSlots) {
        dataSlots[0] = new VertxWebRecorder();
        {
            Object handlerClass = "org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer_RouteHandler_apolloWSHandler_3cc71fae961a9a12f769f79a30d514bb38e4ac54";
            context.putValue("proxykey124", ((VertxWebRecorder) dataSlots[0]).createHandler((String) handlerClass));
        }
        // Three separate empty arrays: slot 2 becomes the third constructor argument, slot 3 the
        // fourth and slot 1 the fifth; since all are empty, this mapping has no effect as long as
        // they stay empty.
        dataSlots[1] = new String[0];
        dataSlots[2] = new String[0];
        dataSlots[3] = new String[0];
        {
            Object methods = dataSlots[2];
            Object produces = dataSlots[3];
            Object consumes = dataSlots[1];
            // The int is autoboxed and cast back to Integer for the constructor; the first route
            // gets order 1.
            Object order = 1;
            dataSlots[4] = new RouteMatcher("/graphql", null, (String[]) methods, (String[]) produces, (String[]) consumes, (Integer) order);
        }
        dataSlots[5] = dataSlots[4];

        {
            Object matcher = dataSlots[5];
            // Whatever is stored under proxykey44 must be a Vert.x Handler, or the cast throws.
            Object handler = context.getValue("proxykey44");
            context.putValue("proxykey126", ((VertxWebRecorder) dataSlots[0]).createRouteFunction((RouteMatcher) matcher, (Handler) handler));
        }
        {
            Object handlerClass = "org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer_RouteHandler_graphQLHandler_034cb31bd975343875f35d49853f5fa273e4711e";
            context.putValue("proxykey127", ((VertxWebRecorder) dataSlots[0]).createHandler((String) handlerClass));
        }
        dataSlots[6] = new String[0];
        dataSlots[7] = new String[0];
        dataSlots[8] = new String[0];
        {
            Object methods = dataSlots[7];
            Object produces = dataSlots[8];
            Object consumes = dataSlots[6];
            // Order 2 instead of 1 is the only difference between this matcher and the first one.
            Object order = 2;
            dataSlots[9] = new RouteMatcher("/graphql", null, (String[]) methods, (String[]) produces, (String[]) consumes, (Integer) order);
        }
        dataSlots[10] = dataSlots[9];

        {
            Object matcher = dataSlots[10];
            Object handler = context.getValue("proxykey44");
            context.putValue("proxykey128", ((VertxWebRecorder) dataSlots[0]).createRouteFunction((RouteMatcher) matcher, (Handler) handler));
        }
    }

}
