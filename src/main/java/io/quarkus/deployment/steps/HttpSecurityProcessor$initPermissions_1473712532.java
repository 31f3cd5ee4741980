package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import java.util.HashMap;
import java.util.Map;

/**
 * Startup task that makes the bean container listener which loads the configured HTTP permissions
 * (quarkus.http.auth.permission.*) into the path matching policy; stored under "proxykey81".
 */
public class HttpSecurityProcessor$initPermissions_1473712532 implements StartupTask {
    public HttpSecurityProcessor$initPermissions_1473712532() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.initPermissions");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] dataSlots) {
        dataSlots[1] = Config.HttpBuildTimeConfig;
        // No policies beyond the configured ones are named at build time, so the map stays empty.
        dataSlots[2] = new HashMap();
        dataSlots[0] = new HttpSecurityRecorder();
        context.putValue("proxykey81", ((HttpSecurityRecorder) dataSlots[0]).initPermissions((HttpBuildTimeConfig) dataSlots[1], (Map) dataSlots[2]));
    }
}
