/*
 * Casts the bean once when constructed; each invoke hands the first argument to onJobEvent and
 * returns its Uni untouched.
 */
package org.kie.kogito.index.messaging;

import org.kie.kogito.index.event.KogitoJobCloudEvent;

import io.smallrye.reactive.messaging.Invoker;

/**
 * Invokes ReactiveMessagingEventConsumer.onJobEvent on the bean instance the mediator hands in.
 */
public class ReactiveMessagingEventConsumer_SmallRyeMessagingInvoker_onJobEvent_ac17d75da3da442677774bfc8f72eb000ffa00fe implements Invoker {
    private final ReactiveMessagingEventConsumer beanInstance;

    public ReactiveMessagingEventConsumer_SmallRyeMessagingInvoker_onJobEvent_ac17d75da3da442677774bfc8f72eb000ffa00fe(Object beanInstance) {
        this.beanInstance = (ReactiveMessagingEventConsumer) beanInstance;
    }

    @Override
    public Object invoke(Object... args) {
        // Only args[0] is read; it must be a job event or null, and a null event completes at once
        // without a cache write.
        return beanInstance.onJobEvent((KogitoJobCloudEvent) args[0]);
    }
}
