/*
 * Creates a VertxCoreRecorder and puts its execution context handler into the startup context
 * under "proxykey29"; the task reads no configuration.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/**
 * Startup task that publishes the execution context handler under "proxykey29", where
 * ThreadPoolSetup$createExecutor reads it.
 */
public class VertxCoreProcessor$executionContextHandler_272163830 implements StartupTask {
    public VertxCoreProcessor$executionContextHandler_272163830() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.executionContextHandler");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] dataSlots) {
        dataSlots[0] = new VertxCoreRecorder();
        // Being a static-init task, it has put this value before doStart runs
        // ThreadPoolSetup$createExecutor as its second task.
        context.putValue("proxykey29", ((VertxCoreRecorder) dataSlots[0]).executionContextHandler());
    }
}
