/*
 * Builds a JacksonBuildTimeConfig with fixed values and passes it to
 * JacksonRecorder.jacksonConfigSupport, storing the result in the StartupContext under proxykey75.
 * deploy names the step and allocates six slots. deploy_0 fills them in order: the config, the UTC
 * zone and its Optional, an empty Optional, an alias of the config, and the recorder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.jackson.runtime.JacksonRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.recording.substitutions.ZoneIdSubstitution;

import java.util.Optional;

public class JacksonProcessor$pushConfigurationBean290634148 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("JacksonProcessor.pushConfigurationBean");
        final Object[] parameters = new Object[6];
        deploy_0(context, parameters);
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        // call constructor
        parameters[4] = new JacksonBuildTimeConfig();
        // call substitution wrapper
        parameters[1] = new ZoneIdSubstitution().deserialize("UTC");
        // call wrap helper
        parameters[2] = Optional.ofNullable(parameters[1]);
        // The empty Optional leaves serializationInclusion unset. The timezone is UTC wrapped with
        // ofNullable, which would yield empty if deserialize returned null.
        parameters[3] = Optional.empty();
        // store config fields
        ((JacksonBuildTimeConfig) parameters[4]).failOnUnknownProperties = false;
        ((JacksonBuildTimeConfig) parameters[4]).failOnEmptyBeans = true;
        ((JacksonBuildTimeConfig) parameters[4]).writeDatesAsTimestamps = false;
        ((JacksonBuildTimeConfig) parameters[4]).acceptCaseInsensitiveEnums = false;
        ((JacksonBuildTimeConfig) parameters[4]).timezone = (Optional) parameters[2];
        ((JacksonBuildTimeConfig) parameters[4]).serializationInclusion = (Optional) parameters[3];
        parameters[5] = parameters[4];
        // call constructor
        parameters[0] = new JacksonRecorder();
        // All six config fields are assigned before this call, so the recorder receives the
        // finished object through slot 5, which is the same object as slot 4.
        context.putValue("proxykey75", ((JacksonRecorder) parameters[0]).jacksonConfigSupport((JacksonBuildTimeConfig) parameters[5]));
    }

}
