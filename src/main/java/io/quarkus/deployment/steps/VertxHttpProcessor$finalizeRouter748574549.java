/*
 * Completes the HTTP router set-up by creating a graceful shutdown handler, mounting the router
 * stored as "proxykey140" onto the router stored as "proxykey61" under "/q/", wrapping three
 * context handlers as prioritised filters, and passing all of it to
 * VertxHttpRecorder.finalizeRouter. Almost every input comes from the startup context, so the
 * cors, preinitializeRouter and initializeRouter tasks, which store proxykey47, proxykey61,
 * proxykey64 and proxykey140, must already have run. Other tasks fill keys such as proxykey56,
 * proxykey132 and proxykey53.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Generated startup task for the VertxHttpProcessor.finalizeRouter build step.
 */
public class VertxHttpProcessor$finalizeRouter748574549 implements StartupTask {
    private static final String DEPLOYMENT_CLASS_BUILD_STEP_NAME = "VertxHttpProcessor.finalizeRouter";

    public VertxHttpProcessor$finalizeRouter748574549() {
    }
    @Override
     public  void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName( DEPLOYMENT_CLASS_BUILD_STEP_NAME);
        // Thirteen slots cover indexes 0 to 12, which are all used below.
        this.deploy_0(startupContext,new Object[13]);
    }

    public void deploy_0(StartupContext startupContext, Object[] proxySlots) {
        proxySlots[0] =new VertxHttpRecorder();

        Object proxykey142 = ((VertxHttpRecorder)proxySlots[0]).createGracefulShutdownHandler ();
        // The handler is stored first so that the same instance is read back and passed as the
        // GracefulShutdownFilter argument in the final call.
        startupContext.putValue("proxykey142",proxykey142);

        ((VertxHttpRecorder)proxySlots[0]).mountFrameworkRouter ((RuntimeValue)startupContext.getValue("proxykey61"),(RuntimeValue)startupContext.getValue("proxykey140"),"/q/");

        // A capacity of 3 matches the three filters added below, and the ArrayList would still
        // grow if more were added.
        proxySlots[7] =new ArrayList(3);

        // filters, highest priority first
        proxySlots[1] =new Filters.SimpleFilter();

        ((Filters.SimpleFilter)proxySlots[1]).setHandler ((Handler)startupContext.getValue("proxykey47"));

        ((Filters.SimpleFilter)proxySlots[1]).setPriority (300);

        // Aliasing copies only the reference, so slots 1 and 2 name the same filter object that
        // was configured above.
        proxySlots[2] =proxySlots[1];

        proxySlots[3] =new Filters.SimpleFilter();

        ((Filters.SimpleFilter)proxySlots[3]).setHandler ((Handler)startupContext.getValue("proxykey33"));

        ((Filters.SimpleFilter)proxySlots[3]).setPriority (200);

        proxySlots[4] =proxySlots[3];

        proxySlots[5] =new Filters.SimpleFilter();

        ((Filters.SimpleFilter)proxySlots[5]).setHandler ((Handler)startupContext.getValue("proxykey49"));

        ((Filters.SimpleFilter)proxySlots[5]).setPriority (100);

        proxySlots[6] =proxySlots[5];

        ((Collection)proxySlots[7]).add (proxySlots[2]);

        ((Collection)proxySlots[7]).add (proxySlots[4]);

        ((Collection)proxySlots[7]).add (proxySlots[6]);

        proxySlots[8] =proxySlots[7];

        proxySlots[9] =Config.LiveReloadConfig_2;

        proxySlots[10] = Optional.empty();

        proxySlots[11] = Config.HttpConfiguration_2;

        // The final call also passes fixed literals: "/" as a path, launch mode NORMAL, false, and
        // null. LaunchMode.valueOf throws IllegalArgumentException if the name matches no
        // constant.
        proxySlots[12] = Config.ShutdownConfig;

        ((VertxHttpRecorder)proxySlots[0]).finalizeRouter ((BeanContainer)startupContext.getValue("proxykey132"),(Consumer)startupContext.getValue("proxykey138"),(List)proxySlots[8],(Supplier)startupContext.getValue("proxykey56"),(LiveReloadConfig)proxySlots[9],(Optional)proxySlots[10],(RuntimeValue)startupContext.getValue("proxykey61"),(RuntimeValue)startupContext.getValue("proxykey64"),"/",LaunchMode.valueOf("NORMAL"),Boolean.valueOf("false"),null,(HttpConfiguration)proxySlots[11],(GracefulShutdownFilter)startupContext.getValue("proxykey142"),(ShutdownConfig)proxySlots[12],(Executor)startupContext.getValue("proxykey53"));
    }
}
