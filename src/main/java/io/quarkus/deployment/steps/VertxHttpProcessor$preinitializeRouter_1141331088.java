/*
 * Creates a router from the supplier stored as "proxykey56" and a Mutiny router built from it, and
 * stores them as "proxykey61" and "proxykey64". initializeRouter reads proxykey61 and
 * finalizeRouter reads both keys, so this task must run before both of them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

/**
 * Generated startup task for the VertxHttpProcessor.preinitializeRouter build step.
 */
public class VertxHttpProcessor$preinitializeRouter_1141331088 implements StartupTask {
    private static final String DEPLOYMENT_CLASS_BUILD_STEP_NAME = "VertxHttpProcessor.preinitializeRouter";

    public VertxHttpProcessor$preinitializeRouter_1141331088() {
    }
    @Override
     public  void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName( DEPLOYMENT_CLASS_BUILD_STEP_NAME);
        this.deploy_0(startupContext,new Object[1]);
    }

    public void deploy_0(StartupContext startupContext, Object[] proxySlots) {
        proxySlots[0] =new VertxHttpRecorder();

        Object proxykey61 = ((VertxHttpRecorder)proxySlots[0]).initializeRouter ((Supplier)startupContext.getValue("proxykey56"));
        startupContext.putValue("proxykey61",proxykey61);

        // This line reads proxykey61 back from the context, so the putValue above must come first.
        Object proxykey64 = ((VertxHttpRecorder)proxySlots[0]).createMutinyRouter ((RuntimeValue)startupContext.getValue("proxykey61"));
        startupContext.putValue("proxykey64",proxykey64);
    }
}
