/*
 * Creates an empty HashMap, passes it to clientSupport on a new GraphQL client recorder and stores
 * the returned object under proxykey91 for later startup steps. The map gets no entries before the
 * call.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;

public class SmallRyeGraphQLClientProcessor$shortNamesToQualifiedNames_126722486 implements io.quarkus.runtime.StartupTask{

    
@Override
public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeGraphQLClientProcessor.shortNamesToQualifiedNames");
        Object[] out = new Object[3];
        deploy_0(startupContext, out);
    }

public void deploy_0(StartupContext startupContext, Object[] out) {
    {
        out[1/*out_classes*/] = new java.util.HashMap();

        // out[2] and out[1] refer to one map instance, and that instance is what clientSupport
        // receives.
        out[2/*arg*/] = out[1/*out_classes*/];
    }

    {
        out[0/*recorder*/] = new io.quarkus.smallrye.graphql.client.runtime.SmallRyeGraphQLClientRecorder();

        io.quarkus.smallrye.graphql.client.runtime.SmallRyeGraphQLClientRecorder recorder = ( io.quarkus.smallrye.graphql.client.runtime.SmallRyeGraphQLClientRecorder)
                        out[0/*recorder*/];
        java.util.Map param1_map = ( java.util.Map) out[2/*arg*/];
        Object proxy1 = recorder.clientSupport(param1_map);
        // The returned object is published through the startup context, so any reader of
        // proxykey91 depends on this step having run first.
        startupContext.putValue("proxykey91", proxy1);
    }

}

}
