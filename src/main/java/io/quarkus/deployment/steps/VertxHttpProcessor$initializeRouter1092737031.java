package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Generated startup task for the VertxHttpProcessor.initializeRouter build step.
 */
public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {
    private static final String DEPLOYMENT_CLASS_BUILD_STEP_NAME = "VertxHttpProcessor.initializeRouter";

    public VertxHttpProcessor$initializeRouter1092737031() {
    }
    @Override
     public  void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName( DEPLOYMENT_CLASS_BUILD_STEP_NAME);
        // The 29 slots are slot 0 for the recorder plus 28 for eight route objects and six
        // handlers, each stored twice at neighbouring indexes.
        this.deploy_0(startupContext,new Object[29]);
    }

    public void deploy_0(StartupContext startupContext, Object[] proxySlots) {
        proxySlots[0] =new VertxHttpRecorder();

        Object proxykey140 = ((VertxHttpRecorder)proxySlots[0]).initializeRouter ((Supplier)startupContext.getValue("proxykey56"));
        // The router is stored at once because every addRoute call below reads it back from the
        // context by this key instead of using the local variable.
        startupContext.putValue("proxykey140",proxykey140);

        // BasicRoute is passed where addRoute expects a Function, so the cast succeeds only while
        // BasicRoute implements java.util.function.Function; otherwise startup fails with
        // ClassCastException.
        proxySlots[1] =new BasicRoute();

        ((BasicRoute)proxySlots[1]).setPath ("/health");
        // Aliasing copies only the reference, so the setPath above already applies to the object
        // in slot 2.
        proxySlots[2] = proxySlots[1];

        proxySlots[3] =new SmallRyeHealthHandler();
        proxySlots[4] = proxySlots[3];

        ((VertxHttpRecorder)proxySlots[0]).addRoute ((RuntimeValue)startupContext.getValue("proxykey140"),(Function)proxySlots[2],(Handler)proxySlots[4],HandlerType.valueOf("BLOCKING"));

        proxySlots[5] =new BasicRoute();

        ((BasicRoute)proxySlots[5]).setPath ("/health/live");
        proxySlots[6] = proxySlots[5];

        proxySlots[7] =new SmallRyeLivenessHandler();
        proxySlots[8] = proxySlots[7];

        ((VertxHttpRecorder)proxySlots[0]).addRoute ((RuntimeValue)startupContext.getValue("proxykey140"),(Function)proxySlots[6],(Handler)proxySlots[8],HandlerType.valueOf("BLOCKING"));

        proxySlots[9] =new BasicRoute();

        ((BasicRoute)proxySlots[9]).setPath ("/health/ready");
        proxySlots[10] = proxySlots[9];

        proxySlots[11] =new SmallRyeReadinessHandler();
        proxySlots[12] = proxySlots[11];

        ((VertxHttpRecorder)proxySlots[0]).addRoute ((RuntimeValue)startupContext.getValue("proxykey140"),(Function)proxySlots[10],(Handler)proxySlots[12],HandlerType.valueOf("BLOCKING"));

        proxySlots[13] =new BasicRoute();

        ((BasicRoute)proxySlots[13]).setPath ("/health/group");
        proxySlots[14] = proxySlots[13];

        proxySlots[15] =new SmallRyeHealthGroupHandler();
        proxySlots[16] = proxySlots[15];

        ((VertxHttpRecorder)proxySlots[0]).addRoute ((RuntimeValue)startupContext.getValue("proxykey140"),(Function)proxySlots[14],(Handler)proxySlots[16],HandlerType.valueOf("BLOCKING"));

        proxySlots[17] =new BasicRoute();

        ((BasicRoute)proxySlots[17]).setPath ("/health/well");
        proxySlots[18] = proxySlots[17];

        proxySlots[19] =new SmallRyeWellnessHandler();
        proxySlots[20] = proxySlots[19];

        ((VertxHttpRecorder)proxySlots[0]).addRoute ((RuntimeValue)startupContext.getValue("proxykey140"),(Function)proxySlots[18],(Handler)proxySlots[20],HandlerType.valueOf("BLOCKING"));

        // HandlerType.valueOf throws IllegalArgumentException at startup if a name such as
        // "BLOCKING" matches no constant.
        proxySlots[21] =new BasicRoute();

        ((BasicRoute)proxySlots[21]).setPath ("/health/started");
        proxySlots[22] = proxySlots[21];

        proxySlots[23] =new SmallRyeStartupHandler();
        proxySlots[24] = proxySlots[23];

        ((VertxHttpRecorder)proxySlots[0]).addRoute ((RuntimeValue)startupContext.getValue("proxykey140"),(Function)proxySlots[22],(Handler)proxySlots[24],HandlerType.valueOf("BLOCKING"));

        ((VertxHttpRecorder)proxySlots[0]).addRoute ((RuntimeValue)startupContext.getValue("proxykey61"),(Function)startupContext.getValue("proxykey126"),(Handler)startupContext.getValue("proxykey124"),HandlerType.valueOf("NORMAL"));

        ((VertxHttpRecorder)proxySlots[0]).addRoute ((RuntimeValue)startupContext.getValue("proxykey61"),(Function)startupContext.getValue("proxykey128"),(Handler)startupContext.getValue("proxykey127"),HandlerType.valueOf("NORMAL"));

        // The two routes just above go to the proxykey61 router with NORMAL type, but both metrics
        // routes go to proxykey140 as BLOCKING and use handlers stored by other tasks as
        // proxykey135 and proxykey136.
        proxySlots[25] =new BasicRoute();

        ((BasicRoute)proxySlots[25]).setPath ("/metrics/*");
        proxySlots[26] = proxySlots[25];

        ((VertxHttpRecorder)proxySlots[0]).addRoute ((RuntimeValue)startupContext.getValue("proxykey140"),(Function)proxySlots[26],(Handler)startupContext.getValue("proxykey135"),HandlerType.valueOf("BLOCKING"));

        proxySlots[27] =new BasicRoute();

        ((BasicRoute)proxySlots[27]).setPath ("/metrics");
        proxySlots[28] = proxySlots[27];

        ((VertxHttpRecorder)proxySlots[0]).addRoute ((RuntimeValue)startupContext.getValue("proxykey140"),(Function)proxySlots[28],(Handler)startupContext.getValue("proxykey136"),HandlerType.valueOf("BLOCKING"));
    }
}
