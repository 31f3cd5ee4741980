/*
 * Creates one metrics recorder and calls registerBaseMetrics on it, then registerVendorMetrics on
 * the same instance. The two calls run in that order on a single recorder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;

public class SmallRyeMetricsProcessor$registerBaseAndVendorMetrics349750083 implements io.quarkus.runtime.StartupTask{

    
@Override
public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeMetricsProcessor.registerBaseAndVendorMetrics");
        Object[] out = new Object[1];
        deploy_0(startupContext, out);
    }

public void deploy_0(StartupContext startupContext, Object[] out) {
    {
        out[0/*recorder*/] = new io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder();

        io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder recorder = ( io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder)
                        out[0/*recorder*/];
        recorder.registerBaseMetrics();
    }

    {
        io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder recorder = ( io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder)
                        out[0/*recorder*/];
        // The recorder comes from out[0], so the vendor call goes to the same instance that just
        // registered the base metrics.
        recorder.registerVendorMetrics();
    }

}

}
