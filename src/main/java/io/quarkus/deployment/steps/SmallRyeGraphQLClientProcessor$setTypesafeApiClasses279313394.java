/*
 * Creates an empty ArrayList and passes it to setTypesafeApiClasses on a new GraphQL client
 * recorder. Nothing is added to the list before the call, so the recorder receives zero entries.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;

public class SmallRyeGraphQLClientProcessor$setTypesafeApiClasses279313394 implements io.quarkus.runtime.StartupTask{

    
@Override
public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeGraphQLClientProcessor.setTypesafeApiClasses");
        Object[] out = new Object[3];
        deploy_0(startupContext, out);
    }

public void deploy_0(StartupContext startupContext, Object[] out) {
    {
        out[1/*out_classes*/] = new java.util.ArrayList();

        // out[2] holds the same list object as out[1], and that object is what
        // setTypesafeApiClasses receives.
        out[2/*arg*/] = out[1/*out_classes*/];
    }

    {
        out[0/*recorder*/] = new io.quarkus.smallrye.graphql.client.runtime.SmallRyeGraphQLClientRecorder();

        io.quarkus.smallrye.graphql.client.runtime.SmallRyeGraphQLClientRecorder target = ( io.quarkus.smallrye.graphql.client.runtime.SmallRyeGraphQLClientRecorder)
                        out[0/*recorder*/];
        java.util.List param1_list = ( java.util.List) out[2/*arg*/];
        target.setTypesafeApiClasses(param1_list);
    }

}

}
