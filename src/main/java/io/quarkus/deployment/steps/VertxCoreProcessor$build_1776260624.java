/*
 * Configures Vert.x and publishes three values for SyntheticBeansProcessor.initRuntime: the Vert.x
 * supplier under proxykey56, the main supplier under proxykey57 and the boss supplier under
 * proxykey58. configureVertx uses the thread pool from proxykey53, so
 * ThreadPoolSetup.createExecutor must run first. The customizer list is empty.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/** Generated recorder invocation. */
public class VertxCoreProcessor$build_1776260624 implements StartupTask {
  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("VertxCoreProcessor.build");
    deploy_0(context, new Object[4]);
  }

  public void deploy_0(final StartupContext context, final Object[] methodContext) {
    methodContext[1] = Config.VertxConfiguration;
    methodContext[2] = new ArrayList<>();
    // Slots 2 and 3 refer to the same empty list object.
    methodContext[3] = methodContext[2];
    methodContext[0] = new VertxCoreRecorder();
    Object configuration = methodContext[1];
    Object recorder = methodContext[0];
    LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
    Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
    Object customizers = methodContext[3];
    // The executor created by ThreadPoolSetup.createExecutor is cast to ExecutorService when
    // passed in.
    Object threadPool = context.getValue("proxykey53");
    Object vertxSupplier =
        ((VertxCoreRecorder) recorder)
            .configureVertx(
                (VertxConfiguration) configuration,
                launchMode,
                (ShutdownContext) shutdownContext,
                (List) customizers,
                (ExecutorService) threadPool);
    context.putValue("proxykey56", vertxSupplier);
    // mainSupplier and bossSupplier are called on the same recorder instance, after
    // configureVertx.
    Object mainSupplier = ((VertxCoreRecorder) methodContext[0]).mainSupplier();
    context.putValue("proxykey57", mainSupplier);
    Object bossSupplier = ((VertxCoreRecorder) methodContext[0]).bossSupplier();
    context.putValue("proxykey58", bossSupplier);
  }
}
