/*
 * Reads the build-time HTTP configuration from Config, passes it to a new HttpSecurityRecorder to
 * obtain the basic authentication mechanism, and puts that value into the startup context under
 * "proxykey31".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

/**
 * Startup task that supplies the basic authentication mechanism; SyntheticBeansProcessor$initRuntime
 * reads it under "proxykey31".
 */
public class HttpSecurityProcessor$initBasicAuth_1932417018 implements StartupTask {
    public HttpSecurityProcessor$initBasicAuth_1932417018() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] dataSlots) {
        dataSlots[1] = Config.HttpBuildTimeConfig;
        dataSlots[0] = new HttpSecurityRecorder();
        // Only the returned value is kept, so any task that reads "proxykey31" has to come after
        // this one in the runtime-init array.
        context.putValue("proxykey31", ((HttpSecurityRecorder) dataSlots[0]).setupBasicAuth((HttpBuildTimeConfig) dataSlots[1]));
    }
}
