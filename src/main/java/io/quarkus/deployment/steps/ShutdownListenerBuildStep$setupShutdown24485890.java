/*
 * Builds the list of shutdown listeners and passes it, together with the shutdown configuration,
 * to a new shutdown recorder. The list holds exactly two items in fixed order: a fresh readiness
 * listener first, then the object stored earlier under proxykey142.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;

public class ShutdownListenerBuildStep$setupShutdown24485890  implements io.quarkus.runtime.StartupTask{

    
@Override
public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        Object[] out = new Object[6];
        deploy_0(startupContext, out);
    }

public void deploy_0(StartupContext startupContext, Object[] out) {
    {
        // Initial capacity 2 matches the two adds below, and the readiness listener is added first
        // so it precedes the context value in the list.
        out[3/*listenerList*/] = new java.util.ArrayList(2);
        java.util.Collection target = ( java.util.Collection) out[3/*listenerList*/];
        out[1/*item*/] = new io.quarkus.smallrye.health.runtime.ShutdownReadinessListener();
        out[2/*out_item*/] = out[1/*item*/];
        java.lang.Object item = out[2/*out_item*/];
        target.add(item);
    }

    {
        java.util.Collection target = ( java.util.Collection) out[3/*listenerList*/];
        java.lang.Object item = startupContext.getValue("proxykey142");
        target.add(item);
    }

    {
        // out[4] is the same list object as out[3], not a copy, so setListeners receives both
        // adds.
        out[4/*listeners*/] = out[3/*listenerList*/];
        out[5/*shutdownConfig*/] = io.quarkus.runtime.generated.Config.ShutdownConfig;
    }

    {
        out[0/*recorder*/] = new io.quarkus.runtime.shutdown.ShutdownRecorder();

        io.quarkus.runtime.shutdown.ShutdownRecorder target = ( io.quarkus.runtime.shutdown.ShutdownRecorder)
                        out[0/*recorder*/];
        java.util.List listeners = ( java.util.List) out[4/*listeners*/];
        io.quarkus.runtime.shutdown.ShutdownConfig shutdownConfig = ( io.quarkus.runtime.shutdown.ShutdownConfig)
                        out[5/*shutdownConfig*/];
        target.setListeners(listeners, shutdownConfig);
    }

}

}
