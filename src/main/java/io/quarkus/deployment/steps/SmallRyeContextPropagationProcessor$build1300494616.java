/*
 * Sets up the runtime side of context propagation on one recorder. It passes the executor stored
 * under proxykey53 and the ShutdownContext to configureRuntime, then asks the same recorder for a
 * managed executor built on that executor and stores it under proxykey66.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;

public class SmallRyeContextPropagationProcessor$build1300494616 implements io.quarkus.runtime.StartupTask{

    
@Override
public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        Object[] out = new Object[1];
        deploy_0(startupContext, out);
    }

public void deploy_0(StartupContext startupContext, Object[] out) {
    {
        out[0/*recorder*/] = new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder();

        io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder recorder = ( io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder)
                        out[0/*recorder*/];
        java.util.concurrent.ExecutorService executor = (java.util.concurrent.ExecutorService)startupContext.getValue("proxykey53");
        // The shutdown context is stored under its fully qualified class name, not under a
        // numbered key.
        io.quarkus.runtime.ShutdownContext shutdownContext = (io.quarkus.runtime.ShutdownContext)startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        recorder.configureRuntime(executor  , shutdownContext);
    }

    {
        io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder recorder = ( io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder)
                        out[0/*recorder*/];
        java.util.concurrent.ExecutorService executor_0 = (java.util.concurrent.ExecutorService)startupContext.getValue("proxykey53");
        // The executor is read again from proxykey53, so both calls receive the same stored
        // object, and configureRuntime has already run on this recorder.
        Object proxy1 = recorder.initializeManagedExecutor(executor_0  );
        startupContext.putValue("proxykey66", proxy1);
    }

}

}
