/*
 * Boots the application in two phases that share one StartupContext. The static initialiser sets
 * the log manager, reads configuration and runs the static-init tasks once per class load. doStart
 * then stores the arguments, runs the runtime-init tasks and prints the startup time. Tasks
 * exchange values only through string keys of that context, so the order of each array follows
 * their dependencies.
 */
package io.quarkus.runner;

import org.jboss.logging.Logger;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * The application that Quarkus.run loads by name: static-init tasks run in the static
 * initialiser, runtime-init tasks in doStart, each after the task that puts the keys it reads.
 */
public class ApplicationImpl extends Application {
    /**
     * Set in the static initialiser before any task runs, because run uses it to report a failed
     * step.
     */
    static Logger LOG;
    /**
     * Both task phases share it, so values put during static init stay visible to the runtime-init
     * tasks; doStop or a failed run closes it.
     */
    static StartupContext STARTUP_CONTEXT;

    static {
        // Set before anything logs, since java.util.logging reads this property when its
        // LogManager is first created.
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        Timing.staticInitStarted(false);
        // Configuration is read before any task reads its static config roots, such as
        // Config.HttpBuildTimeConfig.
        Config.readConfig();
        LOG = Logger.getLogger("io.quarkus.application");
        STARTUP_CONTEXT = new StartupContext();
        // HttpSecurityProcessor$initPermissions and InfinispanClientProcessor$build come before
        // ArcProcessor$initializeContainer, and all three before notifyBeanContainerListeners,
        // which reads the values the other three put.
        run(new StartupTask[] {
                new QuarkusSecurityCommonProcessor$registerPasswordProviderForNative_1078184333(),
                new BlockingOperationControlBuildStep$blockingOP_558072755(),
                new SmallRyeContextPropagationProcessor$buildStatic_850855720(),
                new VertxCoreProcessor$createVertxThreadFactory1036986175(),
                new VertxCoreProcessor$executionContextHandler_272163830(),
                new JacksonProcessor$pushConfigurationBean290634148(),
                new SmallRyeReactiveMessagingProcessor$build_1403496486(),
                new QuteProcessor$initialize_2124382597(),
                new MessageBundleProcessor$initBundleContext87446725(),
                new SecurityProcessor$gatherSecurityChecks_364299317(),
                new SyntheticBeansProcessor$initStatic1190120725(),
                new InfinispanClientProcessor$build_708837760(),
                new HttpSecurityProcessor$initPermissions_1473712532(),
                new ArcProcessor$initializeContainer_1123415880(),
                new ArcProcessor$notifyBeanContainerListeners1304312071(),
                new SmallRyeMetricsProcessor$build1733216629(),
                new JaxrsClientReactiveProcessor$registerInvocationCallbacks_765181560(),
                new JaxrsClientReactiveProcessor$setupClientProxies_1043015507(),
                new SmallRyeGraphQLClientProcessor$setTypesafeApiClasses279313394(),
                new SmallRyeMetricsProcessor$registerBaseAndVendorMetrics349750083(),
                new SmallRyeMetricsProcessor$createRoute_1606649290(),
                new StaticResourcesProcessor$staticInit_1174452434() });
    }

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        STARTUP_CONTEXT.setCommandLineArguments(args);
        // Logging is set up first so later steps log through the configured handlers. The router
        // is preinitialised, initialised and finalised around the security and route tasks, the
        // socket opens only after finalizeRouter, and StartupEvent is fired last.
        run(new StartupTask[] {
                new LoggingResourceProcessor$setupLoggingRuntimeInit1305316315(),
                new ThreadPoolSetup$createExecutor_1937095500(),
                new VertxCoreProcessor$build_1776260624(),
                new VertxCoreProcessor$calculateEventLoopThreads1599386491(),
                new SmallRyeContextPropagationProcessor$build1300494616(),
                new SmallRyeGraphQLClientProcessor$shortNamesToQualifiedNames_126722486(),
                new VertxHttpProcessor$cors_1956812358(),
                new VertxHttpProcessor$bodyHandler1204734842(),
                new HttpSecurityProcessor$initBasicAuth_1932417018(),
                new HttpSecurityProcessor$setupAuthenticationMechanisms_583934711(),
                new VertxHttpProcessor$preinitializeRouter_1141331088(),
                new OidcBuildStep$addDefaultCacheBean1770137752(),
                new OidcBuildStep$setup_635434700(),
                new ReactiveRoutesProcessor$addAdditionalRoutes1263278936(),
                new StaticResourcesProcessor$runtimeInit1493424519(),
                new VertxHttpProcessor$initializeRouter1092737031(),
                new SyntheticBeansProcessor$initRuntime_975230615(),
                new VertxHttpProcessor$finalizeRouter748574549(),
                new ShutdownListenerBuildStep$setupShutdown24485890(),
                new VertxHttpProcessor$openSocket_2064782366(),
                new LifecycleEventsBuildStep$startupEvent_1238722395() });
        // The application name and version are optional config values; an absent one is passed as
        // null.
        Timing.printStartupTime(Config.ApplicationConfig.name.orElse(null), Config.ApplicationConfig.version.orElse(null),
                "2.3.0.Final", FEATURES, "prod", false, false);
    }

    private static final String FEATURES = "cdi, infinispan-client, jackson, kafka-client, oidc, qute, reactive-routes, "
            + "rest-client-reactive-jackson, security, smallrye-context-propagation, smallrye-graphql-client, "
            + "smallrye-health, smallrye-metrics, smallrye-reactive-messaging, smallrye-reactive-messaging-kafka, "
            + "vertx, vertx-web";

    /** Runs the tasks in order; on a failure it logs the failed task, closes the context and rethrows. */
    private static void run(StartupTask[] tasks) {
        try {
            for (StartupTask task : tasks) {
                task.deploy(STARTUP_CONTEXT);
            }
        } catch (Throwable t) {
            // The name reported is the one the failing task set at the start of its deploy,
            // because every task sets it before doing any work.
            LOG.errorf(t, "Failed to start application: build step %s failed", STARTUP_CONTEXT.getCurrentBuildStepName());
            STARTUP_CONTEXT.close();
            // The Throwable is rethrown unchanged after the context is closed; when thrown from
            // the static initialiser, it makes class initialisation of ApplicationImpl fail.
            throw t;
        }
    }

    @Override
    protected void doStop() {
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        // Falls back to a fixed name when no application name is configured.
        return Config.ApplicationConfig.name.orElse("data-index-service");
    }
}
