/*
 * Collects four values published by earlier startup tasks into a map keyed by bean identifier and
 * passes the map to ArcRecorder.initStaticSupplierBeans. Because it reads proxykey114,
 * SmallRyeReactiveMessagingProcessor.build must run before this task. The keys proxykey117, 99 and
 * 75 must likewise already be set.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

/** Generated recorder invocation. */
public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {
  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
    deploy_0(context, new Object[3]);
  }

  public void deploy_0(final StartupContext context, final Object[] methodContext) {
    methodContext[1] = new HashMap<>();
    Object map = methodContext[1];
    // This is the messaging context that SmallRyeReactiveMessagingProcessor.build stored after
    // createContext returned.
    Object messagingContext = context.getValue("proxykey114");
    ((Map<String, Object>) map)
        .put(
            "io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c",
            messagingContext);
    Object quteContext = context.getValue("proxykey117");
    ((Map<String, Object>) map)
        .put(
            "io_quarkus_qute_runtime_QuteRecorder$QuteContext_97d170e1550eee4afc0af065b78cda302a97674c",
            quteContext);
    Object bundleContext = context.getValue("proxykey99");
    ((Map<String, Object>) map)
        .put(
            "io_quarkus_qute_runtime_MessageBundleRecorder$BundleContext_97d170e1550eee4afc0af065b78cda302a97674c",
            bundleContext);
    Object jacksonConfigSupport = context.getValue("proxykey75");
    ((Map<String, Object>) map)
        .put(
            "io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c",
            jacksonConfigSupport);
    methodContext[2] = map;
    // The recorder is created only after the map is filled. Slot 0 is written last even though it
    // is the first index.
    methodContext[0] = new ArcRecorder();
    Object beans = methodContext[2];
    ((ArcRecorder) methodContext[0]).initStaticSupplierBeans((Map) beans);
  }
}
