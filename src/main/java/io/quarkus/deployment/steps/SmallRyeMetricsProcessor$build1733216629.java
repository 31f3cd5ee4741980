/*
 * Creates a metrics recorder and calls createRegistries with the bean container stored earlier
 * under proxykey132. That value must already be in the startup context when this step runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;

public class SmallRyeMetricsProcessor$build1733216629  implements io.quarkus.runtime.StartupTask{

    
@Override
public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeMetricsProcessor.build");
        Object[] out = new Object[1];
        deploy_0(startupContext, out);
    }

public void deploy_0(StartupContext startupContext, Object[] out) {
    {
        out[0/*recorder*/] = new io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder();

        io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder recorder = ( io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder)
                        out[0/*recorder*/];
        // The stored value is cast straight to BeanContainer, so an object of any other type under
        // this key fails with ClassCastException.
        io.quarkus.arc.runtime.BeanContainer beanContainer = ( io.quarkus.arc.runtime.BeanContainer)
                        startupContext.getValue("proxykey132");
        recorder.createRegistries(beanContainer);
    }

}

}
