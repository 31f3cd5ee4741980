/*
 * Sets up the OIDC token cache: setupTokenCache receives the static OidcConfig from Config and a
 * Supplier read from the context under proxykey56. Its return value is stored under proxykey68.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$addDefaultCacheBean1770137752 implements StartupTask {

    public OidcBuildStep$addDefaultCacheBean1770137752() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] dataSlots) {
        dataSlots[1] = Config.OidcConfig;

        dataSlots[0] = new OidcRecorder();
        {
            Object oidcConfig = dataSlots[1];
            // Whatever is stored under proxykey56 must be a Supplier, or the cast throws; the OIDC
            // setup step reads the same key.
            Object supplier = context.getValue("proxykey56");
            context.putValue("proxykey68", ((OidcRecorder) dataSlots[0]).setupTokenCache((OidcConfig) oidcConfig, (Supplier) supplier));
        }
    }

}
