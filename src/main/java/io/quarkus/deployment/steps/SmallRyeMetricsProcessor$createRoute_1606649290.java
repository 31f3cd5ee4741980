/*
 * Asks one metrics recorder for two handlers for the "/q/metrics" path and stores them separately,
 * under proxykey135 and proxykey136. The two handler calls are separate, so each key holds its own
 * returned object.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;

public class SmallRyeMetricsProcessor$createRoute_1606649290 implements io.quarkus.runtime.StartupTask{

    
@Override
public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeMetricsProcessor.createRoute");
        Object[] out = new Object[1];
        deploy_0(startupContext, out);
    }

public void deploy_0(StartupContext startupContext, Object[] out) {
    {
        out[0/*recorder*/] = new io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder();

        io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder recorder = ( io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder)
                        out[0/*recorder*/];
        Object proxy1 = recorder.handler("/q/metrics");
        startupContext.putValue("proxykey135", proxy1);
    }

    {
        io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder recorder = ( io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder)
                        out[0/*recorder*/];
        // The path matches the first call, yet this second result is kept apart under its own key
        // for readers of proxykey136.
        Object proxy1 = recorder.handler("/q/metrics");
        startupContext.putValue("proxykey136", proxy1);
    }

}

}
