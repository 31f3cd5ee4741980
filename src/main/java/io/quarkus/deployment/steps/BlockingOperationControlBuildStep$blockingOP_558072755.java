package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Startup task that installs the IO thread detector, so that blocking calls such as identity
 * lookups can tell whether they run on an event loop.
 */
public class BlockingOperationControlBuildStep$blockingOP_558072755 implements StartupTask {
    public BlockingOperationControlBuildStep$blockingOP_558072755() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] dataSlots) {
        dataSlots[1] = new ArrayList(1);
        ((Collection) dataSlots[1]).add(new VertxCoreRecorder().detector());
        dataSlots[2] = dataSlots[1];
        dataSlots[0] = new BlockingOperationRecorder();
        ((BlockingOperationRecorder) dataSlots[0]).control((List) dataSlots[2]);
    }
}
