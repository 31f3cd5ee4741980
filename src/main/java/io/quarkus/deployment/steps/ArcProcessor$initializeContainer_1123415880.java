package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Startup task that initializes the ArC container from the generated components and stores it
 * under "proxykey131"; the container is shut down with the shutdown context.
 */
public class ArcProcessor$initializeContainer_1123415880 implements StartupTask {
    public ArcProcessor$initializeContainer_1123415880() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.initializeContainer");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] dataSlots) {
        try {
            dataSlots[0] = new ArcRecorder();
            Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
            context.putValue("proxykey131", ((ArcRecorder) dataSlots[0]).getContainer((ShutdownContext) shutdownContext));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
