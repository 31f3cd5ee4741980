/*
 * Starts the HTTP server through VertxHttpRecorder.startServer. It passes build-time and runtime
 * HTTP configuration, the supplier stored as "proxykey56", the ShutdownContext keyed by its class
 * name, the supplier from "proxykey37", a one-element list holding "graphql-ws", a fixed launch
 * mode and three boolean flags.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

/**
 * Generated startup task for the VertxHttpProcessor.openSocket build step.
 */
public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {
    private static final String DEPLOYMENT_CLASS_BUILD_STEP_NAME = "VertxHttpProcessor.openSocket";

    public VertxHttpProcessor$openSocket_2064782366() {
    }
    @Override
     public  void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName( DEPLOYMENT_CLASS_BUILD_STEP_NAME);
        this.deploy_0(startupContext,new Object[5]);
    }

    public void deploy_0(StartupContext startupContext, Object[] proxySlots) {
        // Every Throwable from the calls below, checked ones included, goes through rethrow$, so
        // deploy_0 needs no throws clause.
        try {
            proxySlots[1] =Config.HttpBuildTimeConfig;

            proxySlots[2] =Config.HttpConfiguration_2;

            proxySlots[3] =new ArrayList(1);

            ((Collection)proxySlots[3]).add ("graphql-ws");

            proxySlots[4] =proxySlots[3];

            proxySlots[0] =new VertxHttpRecorder();

            ((VertxHttpRecorder)proxySlots[0]).startServer ((Supplier)startupContext.getValue("proxykey56"),(ShutdownContext)startupContext.getValue("io.quarkus.runtime.ShutdownContext"),(HttpBuildTimeConfig)proxySlots[1],(HttpConfiguration)proxySlots[2],LaunchMode.valueOf("NORMAL"),Boolean.valueOf("false"),Boolean.valueOf("true"),(Supplier)startupContext.getValue("proxykey37"),(List)proxySlots[4],Boolean.valueOf("false"));
        } catch (Throwable undeclared$) {
            // rethrow$ never returns; the throw keyword only satisfies the compiler, because the
            // original throwable propagates from inside the call.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and the original throwable
        // leaves unchanged, even when it is a checked exception.
        throw (T) thrown;
    }

}
