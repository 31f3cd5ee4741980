/*
 * Creates an ElytronCommonRecorder and calls registerPasswordProvider with no arguments; this step
 * reads nothing from the context and stores nothing in it. The one-slot array holds only the
 * recorder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.elytron.security.common.runtime.ElytronCommonRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class QuarkusSecurityCommonProcessor$registerPasswordProviderForNative_1078184333 implements StartupTask {

    public QuarkusSecurityCommonProcessor$registerPasswordProviderForNative_1078184333() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("QuarkusSecurityCommonProcessor.registerPasswordProviderForNative");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] dataSlots) {
        dataSlots[0] = new ElytronCommonRecorder();
        ((ElytronCommonRecorder) dataSlots[0]).registerPasswordProvider();
    }

}
