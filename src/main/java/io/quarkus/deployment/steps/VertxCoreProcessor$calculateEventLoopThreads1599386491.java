/*
 * Passes the Vert.x configuration root from Config to a new VertxCoreRecorder and stores what
 * calculateEventLoopThreads returns under "proxykey37" in the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

/**
 * Startup task that publishes the event-loop count supplier under "proxykey37", where
 * VertxHttpProcessor$openSocket reads it.
 */
public class VertxCoreProcessor$calculateEventLoopThreads1599386491 implements StartupTask {
    public VertxCoreProcessor$calculateEventLoopThreads1599386491() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.calculateEventLoopThreads");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] dataSlots) {
        dataSlots[1] = Config.VertxConfiguration;
        dataSlots[0] = new VertxCoreRecorder();
        // It runs in doStart after VertxCoreProcessor$build and before
        // VertxHttpProcessor$openSocket, so the value is already set when that later task reads
        // "proxykey37".
        context.putValue("proxykey37", ((VertxCoreRecorder) dataSlots[0]).calculateEventLoopThreads((VertxConfiguration) dataSlots[1]));
    }
}
