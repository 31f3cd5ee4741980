/*
 * Builds a map from policy name to a supplier of that policy: the three built-in names plus one
 * roles-allowed policy for each configured role policy. It hands the map, with the build-time HTTP
 * configuration, to HttpSecurityRecorder.initPermissions and puts the result into the startup
 * context under "proxykey81". The data slots hold only intermediates for the single deploy_0 call.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.PolicyConfig;
import io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.DenySecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.RolesAllowedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.SupplierImpl;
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
        deploy_0(context, new Object[6]);
    }

    public void deploy_0(StartupContext context, Object[] dataSlots) {
        dataSlots[1] = Config.HttpBuildTimeConfig;
        // The built-in policies that permissions name, then the roles-allowed policies of quarkus.http.auth.policy.*.
        dataSlots[3] = new SupplierImpl(new DenySecurityPolicy());
        dataSlots[4] = new SupplierImpl(new PermitSecurityPolicy());
        dataSlots[5] = new SupplierImpl(new AuthenticatedHttpSecurityPolicy());
        dataSlots[2] = new HashMap();
        ((Map) dataSlots[2]).put("deny", dataSlots[3]);
        ((Map) dataSlots[2]).put("permit", dataSlots[4]);
        ((Map) dataSlots[2]).put("authenticated", dataSlots[5]);
        // Role policies are put after the built-ins, so a role policy named "deny", "permit" or
        // "authenticated" replaces that built-in entry in the HashMap. An empty rolePolicy map
        // leaves just the three built-ins.
        for (Map.Entry<String, PolicyConfig> policy : ((HttpBuildTimeConfig) dataSlots[1]).auth.rolePolicy.entrySet()) {
            ((Map) dataSlots[2]).put(policy.getKey(), new SupplierImpl(new RolesAllowedHttpSecurityPolicy(policy.getValue().rolesAllowed)));
        }
        dataSlots[0] = new HttpSecurityRecorder();
        // This runs in static init before ArcProcessor$notifyBeanContainerListeners, which reads
        // "proxykey81" back out of the context.
        context.putValue("proxykey81", ((HttpSecurityRecorder) dataSlots[0]).initPermissions((HttpBuildTimeConfig) dataSlots[1], (Map) dataSlots[2]));
    }
}
