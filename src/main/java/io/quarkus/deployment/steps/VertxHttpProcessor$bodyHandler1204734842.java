/*
 * Builds a request body handler from the HTTP runtime configuration and stores it in the startup
 * context under "proxykey44", which is the only thing this task leaves behind for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

/**
 * Generated startup task for the VertxHttpProcessor.bodyHandler build step.
 */
public class VertxHttpProcessor$bodyHandler1204734842 implements StartupTask {
    private static final String DEPLOYMENT_CLASS_BUILD_STEP_NAME = "VertxHttpProcessor.bodyHandler";

    public VertxHttpProcessor$bodyHandler1204734842() {
    }
    @Override
     public  void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName( DEPLOYMENT_CLASS_BUILD_STEP_NAME);
        // Two slots are needed because deploy_0 uses index 0 for the recorder and index 1 for the
        // configuration, and a shorter array would throw ArrayIndexOutOfBoundsException.
        this.deploy_0(startupContext,new Object[2]);
    }

    public void deploy_0(StartupContext startupContext, Object[] proxySlots) {
        proxySlots[1] =Config.HttpConfiguration_2;

        proxySlots[0] =new VertxHttpRecorder();

        Object proxykey44 = ((VertxHttpRecorder)proxySlots[0]).createBodyHandler ((HttpConfiguration)proxySlots[1]);
        startupContext.putValue("proxykey44",proxykey44);
    }
}
