/*
 * Creates one security-check recorder, asks it for eight check objects (two each of rolesAllowed,
 * permitAll, authenticated and denyAll) and a builder, and stores every result in the startup
 * context under its own key. It then reads those values back to register the constructor and the
 * intercept method of four interceptor classes on the builder, each paired with a check of the
 * matching kind. Finally it hands the builder to create. The startup context is the only channel
 * between blocks for checks and builder, so every putValue must run before the getValue that reads
 * its key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;

public class SecurityProcessor$gatherSecurityChecks_364299317  implements io.quarkus.runtime.StartupTask{

    
@Override
public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        // Slot 0 holds the shared recorder and slots 1 to 10 each hold one parameter array, so a
        // block that writes a new slot needs this size raised or it throws
        // ArrayIndexOutOfBoundsException.
        Object[] out = new Object[11];
        // The step name is recorded on the shared context before any recorder call runs.
        deploy_0(startupContext, out);
    }

/**
 * Blocks run strictly top to bottom, and every later block casts out[0] back to the recorder, so
 * the first block must stay first.
 */
public void deploy_0(StartupContext startupContext, Object[] out) {
    {
        // This one recorder instance serves every block below, reached through out[0] rather than
        // created again.
        out[0/*recorder*/] = new io.quarkus.security.runtime.SecurityCheckRecorder();

        io.quarkus.security.runtime.SecurityCheckRecorder target = ( io.quarkus.security.runtime.SecurityCheckRecorder)
                        out[0/*recorder*/];

        // The one-element role array is the only argument to rolesAllowed, and its check is later
        // paired with the RolesAllowedInterceptor constructor through proxykey85.
        java.lang.String[] methodParam1 = new java.lang.String[]{""};
        out[1/*methodParam1*/] = methodParam1;

        java.lang.String[] methodParam1_0 = ( java.lang.String[]) out[1/*methodParam1*/];
        Object proxy1 = target.rolesAllowed(methodParam1_0);
        // Storing the check under a key is what lets the addMethod block further down fetch it;
        // removing this put leaves that later read with nothing stored under proxykey85.
        startupContext.putValue("proxykey85", proxy1);
    }

    {
        // A second, separate role array and rolesAllowed call produce their own check object,
        // stored under proxykey86 for the intercept entry, so the two RolesAllowedInterceptor
        // entries do not share one check.
        java.lang.String[] methodParam1 = new java.lang.String[]{""};
        out[2/*methodParam1*/] = methodParam1;

        io.quarkus.security.runtime.SecurityCheckRecorder recorder = ( io.quarkus.security.runtime.SecurityCheckRecorder)
                        out[0/*recorder*/];
        java.lang.String[] methodParam1_0 = ( java.lang.String[]) out[2/*methodParam1*/];
        Object proxy1 = recorder.rolesAllowed(methodParam1_0);
        startupContext.putValue("proxykey86", proxy1);
    }

    {
        io.quarkus.security.runtime.SecurityCheckRecorder recorder = ( io.quarkus.security.runtime.SecurityCheckRecorder)
                        out[0/*recorder*/];
        // permitAll is called once per entry: proxykey87 goes to the PermitAllInterceptor
        // constructor and proxykey88 to its intercept method.
        Object proxy1 = recorder.permitAll();
        startupContext.putValue("proxykey87", proxy1);
    }

    {
        io.quarkus.security.runtime.SecurityCheckRecorder recorder = ( io.quarkus.security.runtime.SecurityCheckRecorder)
                        out[0/*recorder*/];
        Object proxy1 = recorder.permitAll();
        startupContext.putValue("proxykey88", proxy1);
    }

    {
        io.quarkus.security.runtime.SecurityCheckRecorder recorder = ( io.quarkus.security.runtime.SecurityCheckRecorder)
                        out[0/*recorder*/];
        // authenticated checks are likewise made twice: proxykey90 for the
        // AuthenticatedInterceptor constructor and proxykey92 for its intercept method.
        Object proxy1 = recorder.authenticated();
        startupContext.putValue("proxykey90", proxy1);
    }

    {
        io.quarkus.security.runtime.SecurityCheckRecorder recorder = ( io.quarkus.security.runtime.SecurityCheckRecorder)
                        out[0/*recorder*/];
        Object proxy1 = recorder.authenticated();
        startupContext.putValue("proxykey92", proxy1);
    }

    {
        io.quarkus.security.runtime.SecurityCheckRecorder recorder = ( io.quarkus.security.runtime.SecurityCheckRecorder)
                        out[0/*recorder*/];
        // denyAll results land under proxykey93 (DenyAllInterceptor constructor) and proxykey94
        // (its intercept method).
        Object proxy1 = recorder.denyAll();
        startupContext.putValue("proxykey93", proxy1);
    }

    {
        io.quarkus.security.runtime.SecurityCheckRecorder recorder = ( io.quarkus.security.runtime.SecurityCheckRecorder)
                        out[0/*recorder*/];
        Object proxy1 = recorder.denyAll();
        startupContext.putValue("proxykey94", proxy1);
    }

    {
        io.quarkus.security.runtime.SecurityCheckRecorder recorder = ( io.quarkus.security.runtime.SecurityCheckRecorder)
                        out[0/*recorder*/];
        // The builder lives under proxykey96, and all eight addMethod calls and the final create
        // read it back, so this block must precede them.
        Object proxy1 = recorder.newBuilder();
        startupContext.putValue("proxykey96", proxy1);
    }

    {
        // An empty parameter-type array matches the no-argument form of the "<init>" constructor
        // named below.
        java.lang.String[] methodParam2 = new java.lang.String[]{};
        out[3/*methodParam2*/] = methodParam2;

        io.quarkus.security.runtime.SecurityCheckRecorder recorder = ( io.quarkus.security.runtime.SecurityCheckRecorder)
                        out[0/*recorder*/];
        io.quarkus.runtime.RuntimeValue runtime_value_body = (io.quarkus.runtime.RuntimeValue)startupContext.getValue("proxykey96");
        java.lang.String[] methodParam2_0 = (java.lang.String[]) out[3/*methodParam2*/];
        io.quarkus.security.spi.runtime.SecurityCheck runtime_value_securityCheck = (io.quarkus.security.spi.runtime.SecurityCheck)startupContext.getValue("proxykey93");
        // Example trace: the builder from proxykey96 receives the entry DenyAllInterceptor,
        // "<init>", no parameters, with the denyAll check read from proxykey93.
        recorder.addMethod(runtime_value_body, "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", methodParam2_0  , runtime_value_securityCheck);
    }

    {
        // The intercept method is identified by its single parameter type name, so the overload
        // taking an InvocationContext is the one registered.
        java.lang.String[] methodParam3 = new java.lang.String[]{"javax.interceptor.InvocationContext"};
        out[4/*methodParam3*/] = methodParam3;

        io.quarkus.security.runtime.SecurityCheckRecorder recorder = ( io.quarkus.security.runtime.SecurityCheckRecorder)
                        out[0/*recorder*/];
        io.quarkus.runtime.RuntimeValue runtime_value_body = (io.quarkus.runtime.RuntimeValue)startupContext.getValue("proxykey96");
        java.lang.String[] methodParam3_0 = (java.lang.String[]) out[4/*methodParam3*/];
        io.quarkus.security.spi.runtime.SecurityCheck runtime_value_securityCheck = (io.quarkus.security.spi.runtime.SecurityCheck)startupContext.getValue("proxykey94");
        // Same builder and class, but the method is intercept and the check is the second denyAll
        // object from proxykey94.
        recorder.addMethod(runtime_value_body, "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", methodParam3_0  , runtime_value_securityCheck);
    }

    {
        java.lang.String[] methodParam4 = new java.lang.String[]{};
        out[5/*methodParam4*/] = methodParam4;

        io.quarkus.security.runtime.SecurityCheckRecorder recorder = ( io.quarkus.security.runtime.SecurityCheckRecorder)
                        out[0/*recorder*/];
        io.quarkus.runtime.RuntimeValue runtime_value_body = (io.quarkus.runtime.RuntimeValue)startupContext.getValue("proxykey96");
        java.lang.String[] methodParam4_0 = (java.lang.String[]) out[5/*methodParam4*/];
        io.quarkus.security.spi.runtime.SecurityCheck runtime_value_securityCheck = (io.quarkus.security.spi.runtime.SecurityCheck)startupContext.getValue("proxykey87");
        // PermitAllInterceptor's constructor is paired with the permitAll check under proxykey87.
        recorder.addMethod(runtime_value_body, "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", methodParam4_0  , runtime_value_securityCheck);
    }

    {
        java.lang.String[] methodParam5 = new java.lang.String[]{"javax.interceptor.InvocationContext"};
        out[6/*methodParam5*/] = methodParam5;

        io.quarkus.security.runtime.SecurityCheckRecorder recorder = ( io.quarkus.security.runtime.SecurityCheckRecorder)
                        out[0/*recorder*/];
        io.quarkus.runtime.RuntimeValue runtime_value_body = (io.quarkus.runtime.RuntimeValue)startupContext.getValue("proxykey96");
        java.lang.String[] methodParam5_0 = (java.lang.String[]) out[6/*methodParam5*/];
        io.quarkus.security.spi.runtime.SecurityCheck runtime_value_securityCheck = (io.quarkus.security.spi.runtime.SecurityCheck)startupContext.getValue("proxykey88");
        // PermitAllInterceptor's intercept method takes the other permitAll check, proxykey88.
        recorder.addMethod(runtime_value_body, "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", methodParam5_0  , runtime_value_securityCheck);
    }

    {
        java.lang.String[] methodParam6 = new java.lang.String[]{};
        out[7/*methodParam6*/] = methodParam6;

        io.quarkus.security.runtime.SecurityCheckRecorder recorder = ( io.quarkus.security.runtime.SecurityCheckRecorder)
                        out[0/*recorder*/];
        io.quarkus.runtime.RuntimeValue runtime_value_body = (io.quarkus.runtime.RuntimeValue)startupContext.getValue("proxykey96");
        java.lang.String[] methodParam6_0 = (java.lang.String[]) out[7/*methodParam6*/];
        io.quarkus.security.spi.runtime.SecurityCheck runtime_value_securityCheck = (io.quarkus.security.spi.runtime.SecurityCheck)startupContext.getValue("proxykey90");
        // AuthenticatedInterceptor's constructor gets the authenticated check stored under
        // proxykey90.
        recorder.addMethod(runtime_value_body, "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", methodParam6_0  , runtime_value_securityCheck);
    }

    {
        java.lang.String[] methodParam7 = new java.lang.String[]{"javax.interceptor.InvocationContext"};
        out[8/*methodParam7*/] = methodParam7;

        io.quarkus.security.runtime.SecurityCheckRecorder recorder = ( io.quarkus.security.runtime.SecurityCheckRecorder)
                        out[0/*recorder*/];
        io.quarkus.runtime.RuntimeValue runtime_value_body = (io.quarkus.runtime.RuntimeValue)startupContext.getValue("proxykey96");
        java.lang.String[] methodParam7_0 = (java.lang.String[]) out[8/*methodParam7*/];
        io.quarkus.security.spi.runtime.SecurityCheck runtime_value_securityCheck = (io.quarkus.security.spi.runtime.SecurityCheck)startupContext.getValue("proxykey92");
        // AuthenticatedInterceptor's intercept method gets the authenticated check from
        // proxykey92.
        recorder.addMethod(runtime_value_body, "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", methodParam7_0  , runtime_value_securityCheck);
    }

    {
        java.lang.String[] methodParam8 = new java.lang.String[]{};
        out[9/*methodParam8*/] = methodParam8;

        io.quarkus.security.runtime.SecurityCheckRecorder recorder = ( io.quarkus.security.runtime.SecurityCheckRecorder)
                        out[0/*recorder*/];
        io.quarkus.runtime.RuntimeValue runtime_value_body = (io.quarkus.runtime.RuntimeValue)startupContext.getValue("proxykey96");
        java.lang.String[] methodParam8_0 = (java.lang.String[]) out[9/*methodParam8*/];
        io.quarkus.security.spi.runtime.SecurityCheck runtime_value_securityCheck = (io.quarkus.security.spi.runtime.SecurityCheck)startupContext.getValue("proxykey85");
        // RolesAllowedInterceptor's constructor uses the rolesAllowed check built from the first
        // role array, proxykey85.
        recorder.addMethod(runtime_value_body, "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", methodParam8_0  , runtime_value_securityCheck);
    }

    {
        java.lang.String[] methodParam9 = new java.lang.String[]{"javax.interceptor.InvocationContext"};
        out[10/*methodParam9*/] = methodParam9;

        io.quarkus.security.runtime.SecurityCheckRecorder recorder = ( io.quarkus.security.runtime.SecurityCheckRecorder)
                        out[0/*recorder*/];
        io.quarkus.runtime.RuntimeValue runtime_value_body = (io.quarkus.runtime.RuntimeValue)startupContext.getValue("proxykey96");
        java.lang.String[] methodParam9_0 = (java.lang.String[]) out[10/*methodParam9*/];
        io.quarkus.security.spi.runtime.SecurityCheck runtime_value_securityCheck = (io.quarkus.security.spi.runtime.SecurityCheck)startupContext.getValue("proxykey86");
        // RolesAllowedInterceptor's intercept method uses the second rolesAllowed check,
        // proxykey86.
        recorder.addMethod(runtime_value_body, "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", methodParam9_0  , runtime_value_securityCheck);
    }

    {
        io.quarkus.security.runtime.SecurityCheckRecorder recorder = ( io.quarkus.security.runtime.SecurityCheckRecorder)
                        out[0/*recorder*/];
        io.quarkus.runtime.RuntimeValue runtime_value_body = (io.quarkus.runtime.RuntimeValue)startupContext.getValue("proxykey96");
        // create is called once, after all eight entries have been added to the builder it
        // receives.
        recorder.create(runtime_value_body);
    }

}

}
