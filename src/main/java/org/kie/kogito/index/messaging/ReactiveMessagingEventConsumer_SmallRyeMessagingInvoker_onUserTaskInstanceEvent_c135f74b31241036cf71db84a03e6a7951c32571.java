/*
 * The bean is cast when the invoker is built, so a bean of another type fails there; invoke casts
 * the first argument to a user-task event and returns onUserTaskInstanceEvent's Uni unchanged.
 */
package org.kie.kogito.index.messaging;

import org.kie.kogito.index.event.KogitoUserTaskCloudEvent;

import io.smallrye.reactive.messaging.Invoker;

/**
 * Invokes ReactiveMessagingEventConsumer.onUserTaskInstanceEvent on the bean instance the mediator hands in.
 */
public class ReactiveMessagingEventConsumer_SmallRyeMessagingInvoker_onUserTaskInstanceEvent_c135f74b31241036cf71db84a03e6a7951c32571 implements Invoker {
    private final ReactiveMessagingEventConsumer beanInstance;

    public ReactiveMessagingEventConsumer_SmallRyeMessagingInvoker_onUserTaskInstanceEvent_c135f74b31241036cf71db84a03e6a7951c32571(Object beanInstance) {
        this.beanInstance = (ReactiveMessagingEventConsumer) beanInstance;
    }

    @Override
    public Object invoke(Object... args) {
        // Only args[0] is read; it must be a user-task event or null, which the consumer answers
        // with an empty Uni and no write.
        return beanInstance.onUserTaskInstanceEvent((KogitoUserTaskCloudEvent) args[0]);
    }
}
