package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;
import java.util.HashSet;
import java.util.Set;

/**
 * Startup task that gives the static resources handler its known paths; the service ships no
 * static resources, so the set is empty.
 */
public class StaticResourcesProcessor$staticInit_1174452434 implements StartupTask {
    public StaticResourcesProcessor$staticInit_1174452434() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.staticInit");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] dataSlots) {
        dataSlots[1] = new HashSet();
        dataSlots[2] = dataSlots[1];
        dataSlots[0] = new StaticResourcesRecorder();
        ((StaticResourcesRecorder) dataSlots[0]).staticInit((Set) dataSlots[2]);
    }
}
