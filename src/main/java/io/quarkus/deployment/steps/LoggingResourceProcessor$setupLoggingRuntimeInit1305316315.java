package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Startup task that sets up logging from the quarkus.log.* configuration, so log lines reach the
 * console handler (and the file or syslog handlers when they are enabled).
 */
public class LoggingResourceProcessor$setupLoggingRuntimeInit1305316315 implements StartupTask {
    public LoggingResourceProcessor$setupLoggingRuntimeInit1305316315() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        deploy_0(context, new Object[10]);
    }

    public void deploy_0(StartupContext context, Object[] dataSlots) {
        dataSlots[1] = Config.LogConfig;
        dataSlots[2] = Config.LogBuildTimeConfig;
        dataSlots[3] = Config.ConsoleRuntimeConfig;
        // No extension adds handlers, named handlers, formatters or a banner.
        dataSlots[4] = new RuntimeValue(Optional.empty());
        dataSlots[5] = new ArrayList();
        dataSlots[6] = new ArrayList();
        dataSlots[7] = new ArrayList();
        dataSlots[8] = new RuntimeValue(Optional.empty());
        dataSlots[0] = new LoggingSetupRecorder();
        ((LoggingSetupRecorder) dataSlots[0]).initializeLogging((LogConfig) dataSlots[1], (LogBuildTimeConfig) dataSlots[2],
                (ConsoleRuntimeConfig) dataSlots[3], false, (RuntimeValue) dataSlots[4], (List) dataSlots[5],
                (List) dataSlots[6], (List) dataSlots[7], (RuntimeValue) dataSlots[8], LaunchMode.valueOf("NORMAL"));
    }
}
