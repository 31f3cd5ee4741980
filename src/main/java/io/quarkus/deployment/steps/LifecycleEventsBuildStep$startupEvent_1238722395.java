package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Startup task that fires StartupEvent (which starts the messaging mediators) and registers the
 * firing of ShutdownEvent as a shutdown task of the startup context.
 */
public class LifecycleEventsBuildStep$startupEvent_1238722395 implements StartupTask {
    public LifecycleEventsBuildStep$startupEvent_1238722395() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LifecycleEventsBuildStep.startupEvent");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] dataSlots) {
        dataSlots[0] = new ArcRecorder();
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        ((ArcRecorder) dataSlots[0]).handleLifecycleEvents((ShutdownContext) shutdownContext, LaunchMode.valueOf("NORMAL"), false);
    }
}
