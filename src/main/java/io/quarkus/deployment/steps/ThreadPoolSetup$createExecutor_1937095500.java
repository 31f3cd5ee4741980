/*
 * Creates the runtime executor and stores it under context key proxykey53, which
 * VertxCoreProcessor.build reads as an ExecutorService. setupRunTime takes the shutdown context,
 * the thread-pool configuration, a fixed NORMAL launch mode, a thread factory from proxykey35 and
 * a context handler from proxykey29. The task must therefore run after
 * VertxCoreProcessor.createVertxThreadFactory has stored proxykey35.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

/** Generated recorder invocation. */
public class ThreadPoolSetup$createExecutor_1937095500 implements StartupTask {
  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
    deploy_0(context, new Object[2]);
  }

  public void deploy_0(final StartupContext context, final Object[] methodContext) {
    methodContext[1] = Config.ThreadPoolConfig;
    methodContext[0] = new ExecutorRecorder();
    Object shutdown = context.getValue("io.quarkus.runtime.ShutdownContext");
    Object config = methodContext[1];
    // The launch mode is fixed as NORMAL here rather than read from configuration.
    LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
    // Both values are cast when passed to setupRunTime. If a stored value has another type, that
    // cast throws ClassCastException.
    Object threadPoolExecutionThreadFactory = context.getValue("proxykey35");
    Object contextHandler = context.getValue("proxykey29");
    Object recorder = methodContext[0];
    Object executor =
        ((ExecutorRecorder) recorder)
            .setupRunTime(
                (ShutdownContext) shutdown,
                (ThreadPoolConfig) config,
                launchMode,
                (ThreadFactory) threadPoolExecutionThreadFactory,
                (ContextHandler) contextHandler);
    context.putValue("proxykey53", executor);
  }
}
