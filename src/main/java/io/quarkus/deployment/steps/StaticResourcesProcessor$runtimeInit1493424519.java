/*
 * Starts the static-resources recorder and stores whatever start() returns under context key
 * proxykey138, where later startup tasks can read it. The one-slot array holds only the recorder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

/** Generated recorder invocation. */
public class StaticResourcesProcessor$runtimeInit1493424519 implements StartupTask {
  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
    deploy_0(context, new Object[1]);
  }

  public void deploy_0(final StartupContext context, final Object[] methodContext) {
    methodContext[0] = new StaticResourcesRecorder();
    Object staticResources = ((StaticResourcesRecorder) methodContext[0]).start();
    context.putValue("proxykey138", staticResources);
  }
}
