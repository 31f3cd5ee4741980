/*
 * Prepares the static-init side of context propagation. It builds a one-item list holding an
 * ArcContextProvider and a one-item list holding a MutinyContextManagerExtension, then passes both
 * lists to configureStaticInit on a new recorder. The out array carries each list from the block
 * that builds it to the final call.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;

public class SmallRyeContextPropagationProcessor$buildStatic_850855720  implements io.quarkus.runtime.StartupTask{

    
@Override
public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        Object[] out = new Object[9];
        deploy_0(startupContext, out);
    }

public void deploy_0(StartupContext startupContext, Object[] out) {
    {
        out[3/*contextProviders*/] = new java.util.ArrayList(1);
        java.util.Collection target = ( java.util.Collection) out[3/*contextProviders*/];
        out[1/*item*/] = new io.quarkus.arc.runtime.context.ArcContextProvider();
        out[2/*out_item*/] = out[1/*item*/];
        java.lang.Object item = out[2/*out_item*/];
        target.add(item);
    }

    {
        // Only the reference is copied: out[4] and out[3] name one list, so an add through either
        // would reach configureStaticInit.
        out[4/*contextProvidersToLoad*/] = out[3/*contextProviders*/];
        out[7/*contextManagerExtensions*/] = new java.util.ArrayList(1);
        java.util.Collection target_0 = ( java.util.Collection) out[7/*contextManagerExtensions*/];
        out[5/*item*/] = new io.smallrye.mutiny.context.MutinyContextManagerExtension();
        out[6/*out_item*/] = out[5/*item*/];
        java.lang.Object item = out[6/*out_item*/];
        target_0.add(item);
    }

    {
        // out[8] aliases the extension list in out[7] in the same way.
        out[8/*contextManagerExtensionsToLoad*/] = out[7/*contextManagerExtensions*/];
    }

    {
        out[0/*recorder*/] = new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder();

        io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder recorder = ( io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder)
                        out[0/*recorder*/];
        java.util.List contextProvidersToLoad = ( java.util.List) out[4/*contextProvidersToLoad*/];
        java.util.List contextManagerExtensionsToLoad = ( java.util.List) out[8/*contextManagerExtensionsToLoad*/];
        // The provider list comes first and the extension list second, matching the order of
        // configureStaticInit's two parameters.
        recorder.configureStaticInit(contextProvidersToLoad, contextManagerExtensionsToLoad);
    }

}

}
