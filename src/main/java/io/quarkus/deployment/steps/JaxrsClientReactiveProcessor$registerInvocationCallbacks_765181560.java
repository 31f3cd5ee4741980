/*
 * Creates one GenericTypeMapping and hands it to a new JaxrsClientReactiveRecorder through
 * setGenericTypeMapping. deploy sets the step name on the context, then runs deploy_0 with three
 * slots: slot 0 holds the recorder, and slots 1 and 2 both refer to the same mapping.
 */
package io.quarkus.deployment.steps;

import io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import org.jboss.resteasy.reactive.common.core.GenericTypeMapping;

public class JaxrsClientReactiveProcessor$registerInvocationCallbacks_765181560 implements StartupTask {

    public JaxrsClientReactiveProcessor$registerInvocationCallbacks_765181560() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("JaxrsClientReactiveProcessor.registerInvocationCallbacks");
        // The array length of 3 must cover the highest slot index deploy_0 writes, which is 2.
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] dataSlots) {
        {
            dataSlots[1] = new GenericTypeMapping();
            dataSlots[2] = dataSlots[1];
        }
        dataSlots[0] = new JaxrsClientReactiveRecorder();
        {
            Object typeMapping = dataSlots[2];
            ((JaxrsClientReactiveRecorder) dataSlots[0]).setGenericTypeMapping((GenericTypeMapping) typeMapping);
        }
    }

}
