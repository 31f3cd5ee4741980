/*
 * Creates the CORS handler from the HTTP runtime configuration and stores it under "proxykey47",
 * where the finalizeRouter task reads it as its priority-300 filter, so this task must run before
 * that one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

/**
 * Generated startup task for the VertxHttpProcessor.cors build step.
 */
public class VertxHttpProcessor$cors_1956812358 implements StartupTask {
    private static final String DEPLOYMENT_CLASS_BUILD_STEP_NAME = "VertxHttpProcessor.cors";

    public VertxHttpProcessor$cors_1956812358() {
    }
    @Override
     public  void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName( DEPLOYMENT_CLASS_BUILD_STEP_NAME);
        this.deploy_0(startupContext,new Object[2]);
    }

    public void deploy_0(StartupContext startupContext, Object[] proxySlots) {
        proxySlots[1] =Config.HttpConfiguration_2;

        proxySlots[0] =new CORSRecorder();

        Object proxykey47 = ((CORSRecorder)proxySlots[0]).corsHandler ((HttpConfiguration)proxySlots[1]);
        // Renaming this key requires the same change in finalizeRouter's getValue("proxykey47")
        // call, since the two share nothing else.
        startupContext.putValue("proxykey47",proxykey47);
    }
}
