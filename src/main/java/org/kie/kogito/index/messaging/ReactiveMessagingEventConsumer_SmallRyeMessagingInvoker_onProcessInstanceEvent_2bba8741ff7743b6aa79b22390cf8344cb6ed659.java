/*
 * Keeps the bean, cast once in the constructor, and on each invoke passes the first argument, cast
 * to a process event, to onProcessInstanceEvent, returning that method's Uni as is.
 */
package org.kie.kogito.index.messaging;

import org.kie.kogito.index.event.KogitoProcessCloudEvent;

import io.smallrye.reactive.messaging.Invoker;

/**
 * Invokes ReactiveMessagingEventConsumer.onProcessInstanceEvent on the bean instance the mediator hands in.
 */
public class ReactiveMessagingEventConsumer_SmallRyeMessagingInvoker_onProcessInstanceEvent_2bba8741ff7743b6aa79b22390cf8344cb6ed659 implements Invoker {
    private final ReactiveMessagingEventConsumer beanInstance;

    public ReactiveMessagingEventConsumer_SmallRyeMessagingInvoker_onProcessInstanceEvent_2bba8741ff7743b6aa79b22390cf8344cb6ed659(Object beanInstance) {
        this.beanInstance = (ReactiveMessagingEventConsumer) beanInstance;
    }

    @Override
    public Object invoke(Object... args) {
        // Other arguments are ignored; a first argument of another type fails with
        // ClassCastException.
        return beanInstance.onProcessInstanceEvent((KogitoProcessCloudEvent) args[0]);
    }
}
