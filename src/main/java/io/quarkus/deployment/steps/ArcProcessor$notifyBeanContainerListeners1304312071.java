package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Startup task that wraps the container of "proxykey131" in the bean container, notifies the
 * Infinispan listener ("proxykey80") and the HTTP permission listener ("proxykey81"), and stores
 * the bean container under "proxykey132".
 */
public class ArcProcessor$notifyBeanContainerListeners1304312071 implements StartupTask {
    public ArcProcessor$notifyBeanContainerListeners1304312071() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.notifyBeanContainerListeners");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] dataSlots) {
        try {
            dataSlots[1] = new ArrayList(2);
            ((Collection) dataSlots[1]).add(context.getValue("proxykey80"));
            ((Collection) dataSlots[1]).add(context.getValue("proxykey81"));
            dataSlots[2] = dataSlots[1];
            dataSlots[0] = new ArcRecorder();
            Object container = context.getValue("proxykey131");
            context.putValue("proxykey132", ((ArcRecorder) dataSlots[0]).initBeanContainer((ArcContainer) container, (List) dataSlots[2]));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
