/*
 * Creates the Vert.x thread factory for NORMAL launch mode and stores it under proxykey35.
 * ThreadPoolSetup.createExecutor reads that key, so this task must run before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/** Generated recorder invocation. */
public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements StartupTask {
  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
    deploy_0(context, new Object[1]);
  }

  public void deploy_0(final StartupContext context, final Object[] methodContext) {
    methodContext[0] = new VertxCoreRecorder();
    Object recorder = methodContext[0];
    LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
    // The result is stored without a cast. The reader casts it to ThreadFactory.
    Object threadFactory = ((VertxCoreRecorder) recorder).createThreadFactory(launchMode);
    context.putValue("proxykey35", threadFactory);
  }
}
