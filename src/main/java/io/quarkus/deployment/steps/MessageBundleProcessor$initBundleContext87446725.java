/*
 * Builds the message bundle context by passing two new empty HashMaps to
 * MessageBundleRecorder.createContext and storing the result under proxykey99. Slot 0 holds the
 * recorder; slots 1–2 and 3–4 each refer to one map.
 */
package io.quarkus.deployment.steps;

import io.quarkus.qute.runtime.MessageBundleRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class MessageBundleProcessor$initBundleContext87446725 implements StartupTask {

    public MessageBundleProcessor$initBundleContext87446725() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("MessageBundleProcessor.initBundleContext");
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] dataSlots) {
        {
            dataSlots[1] = new HashMap();
            dataSlots[2] = dataSlots[1];
        }
        {
            dataSlots[3] = new HashMap();
            dataSlots[4] = dataSlots[3];
        }
        dataSlots[0] = new MessageBundleRecorder();
        {
            Object firstMap = dataSlots[2];
            Object secondMap = dataSlots[4];
            // firstMap and secondMap are separate instances, though both start empty.
            context.putValue("proxykey99", ((MessageBundleRecorder) dataSlots[0]).createContext((Map) firstMap, (Map) secondMap));
        }
    }

}
