/*
 * Runs OIDC setup: OidcRecorder.setup gets the static OidcConfig and TlsConfig from Config, plus
 * the Supplier stored under proxykey56. Its result is stored under proxykey70.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$setup_635434700 implements StartupTask {

    public OidcBuildStep$setup_635434700() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.setup");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] dataSlots) {
        dataSlots[1] = Config.OidcConfig;

        dataSlots[2] = Config.TlsConfig;

        dataSlots[0] = new OidcRecorder();
        {
            Object oidcConfig = dataSlots[1];
            Object supplier = context.getValue("proxykey56");
            Object tlsConfig = dataSlots[2];
            // Arguments go in the order OIDC config, supplier, TLS config; the supplier sits
            // between the two Config values even though it comes from the context.
            context.putValue("proxykey70", ((OidcRecorder) dataSlots[0]).setup((OidcConfig) oidcConfig, (Supplier) supplier, (TlsConfig) tlsConfig));
        }
    }

}
