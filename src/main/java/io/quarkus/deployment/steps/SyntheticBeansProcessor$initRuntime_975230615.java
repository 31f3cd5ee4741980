/*
 * Turns three runtime values from earlier startup tasks into suppliers, then passes them to
 * ArcRecorder.initRuntimeSupplierBeans. Each supplier is stored under a new context key,
 * proxykey119, 120 or 121. The method then builds a map from bean identifier strings to values
 * read from the context, including the ones it just stored, and hands that map to
 * initRuntimeSupplierBeans. It reads proxykey56, 57 and 58, which VertxCoreProcessor.build stores,
 * so that task must already have run.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

/** Generated recorder invocation. */
public class SyntheticBeansProcessor$initRuntime_975230615 implements StartupTask {
  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
    deploy_0(context, new Object[3]);
  }

  public void deploy_0(final StartupContext context, final Object[] methodContext) {
    methodContext[0] = new ArcRecorder();
    // Each value is cast to RuntimeValue before it is wrapped, so the earlier task must have
    // stored exactly that type under the key.
    RuntimeValue routerValue = (RuntimeValue) context.getValue("proxykey61");
    Object recorder = methodContext[0];
    // One ArcRecorder instance, kept in slot 0, creates all three suppliers.
    Object routerSupplier = ((ArcRecorder) recorder).createSupplier(routerValue);
    context.putValue("proxykey119", routerSupplier);
    RuntimeValue mutinyRouterValue = (RuntimeValue) context.getValue("proxykey64");
    Object mutinyRouterSupplier = ((ArcRecorder) recorder).createSupplier(mutinyRouterValue);
    context.putValue("proxykey120", mutinyRouterSupplier);
    RuntimeValue clientSupportValue = (RuntimeValue) context.getValue("proxykey91");
    Object clientSupportSupplier = ((ArcRecorder) recorder).createSupplier(clientSupportValue);
    context.putValue("proxykey121", clientSupportSupplier);
    // In a HashMap, a second put with the same key replaces the first. Every identifier below
    // therefore has to be distinct, such as the two EventLoopGroup keys that differ only in their
    // suffix.
    methodContext[1] = new HashMap<>();
    Object map = methodContext[1];
    // The boss event-loop supplier comes from proxykey58 and the main supplier from proxykey57.
    // They go under separate EventLoopGroup identifiers.
    Object bossSupplier = context.getValue("proxykey58");
    ((Map<String, Object>) map)
        .put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", bossSupplier);
    Object vertxSupplier = context.getValue("proxykey56");
    ((Map<String, Object>) map)
        .put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", vertxSupplier);
    // This reads back the supplier stored under proxykey120 a few lines above. Moving this read
    // ahead of that put would change the value that is read.
    Object mutinyRouter = context.getValue("proxykey120");
    ((Map<String, Object>) map)
        .put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", mutinyRouter);
    Object router = context.getValue("proxykey119");
    ((Map<String, Object>) map)
        .put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", router);
    Object managedExecutor = context.getValue("proxykey66");
    ((Map<String, Object>) map)
        .put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c",
            managedExecutor);
    Object basicAuth = context.getValue("proxykey31");
    ((Map<String, Object>) map)
        .put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c",
            basicAuth);
    Object clientSupport = context.getValue("proxykey121");
    ((Map<String, Object>) map)
        .put("io_quarkus_smallrye_graphql_client_runtime_GraphQLClientSupport_97d170e1550eee4afc0af065b78cda302a97674c", clientSupport);
    // Unlike the other entries, this one uses a fixed StartupContext key for the raw command-line
    // arguments rather than a proxykey.
    Object commandLineArgs = context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
    ((Map<String, Object>) map)
        .put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", commandLineArgs);
    Object mainSupplier = context.getValue("proxykey57");
    ((Map<String, Object>) map)
        .put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", mainSupplier);
    Object tenantConfig = context.getValue("proxykey70");
    ((Map<String, Object>) map)
        .put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c",
            tenantConfig);
    Object tokenCache = context.getValue("proxykey68");
    ((Map<String, Object>) map)
        .put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", tokenCache);
    // The map is stored in slot 2 and then passed to the recorder as a raw Map. The map has ten
    // entries.
    methodContext[2] = map;
    Object beans = methodContext[2];
    ((ArcRecorder) recorder).initRuntimeSupplierBeans((Map) beans);
  }
}
