package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

/**
 * Startup task that makes the authentication handler ("proxykey33", the priority 200 filter) and
 * the permission check handler ("proxykey49", the priority 100 filter). Authentication is lazy.
 */
public class HttpSecurityProcessor$setupAuthenticationMechanisms_583934711 implements StartupTask {
    public HttpSecurityProcessor$setupAuthenticationMechanisms_583934711() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] dataSlots) {
        dataSlots[0] = new HttpSecurityRecorder();
        context.putValue("proxykey33", ((HttpSecurityRecorder) dataSlots[0]).authenticationMechanismHandler(false));
        context.putValue("proxykey49", ((HttpSecurityRecorder) dataSlots[0]).permissionCheckHandler());
    }
}
