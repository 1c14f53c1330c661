/*
 * Drives start-up in two phases over one StartupContext. Loading the class sets up logging, launch
 * mode and timing, then runs the static-init steps. doStart stores the command-line arguments,
 * runs the runtime steps and logs the start-up time. Both phases go through run, which stops at
 * the first step that throws.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.configuration.ProfileManager;

import java.util.logging.Handler;
import java.util.logging.Level;

import org.jboss.logmanager.formatters.PatternFormatter;
import org.jboss.logmanager.handlers.ConsoleHandler;

/**
 * The application that runs the start-up steps, in the role of the class the Quarkus build generates:
 * the static-init steps when it loads, the runtime steps in {@link #doStart}, each after the steps whose
 * context keys it reads; stopping closes the startup context, which runs the shutdown tasks.
 */
public class ApplicationImpl extends Application {
    /**
     * Every step of both phases shares this context, so values put in it during static init are
     * still there in doStart.
     */
    public static StartupContext STARTUP_CONTEXT;

    static {
        // This must be set before java.util.logging first creates its LogManager, because the
        // manager class is read from this property only once.
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        ProfileManager.setLaunchMode(LaunchMode.NORMAL);
        Timing.staticInitStarted(false);
        // The console shows INFO and above, with the timestamp, level, shortened category, thread
        // and message.
        ConsoleHandler console = new ConsoleHandler(new PatternFormatter("%d{yyyy-MM-dd HH:mm:ss,SSS} %-5p [%c{3.}] (%t) %s%e%n"));
        console.setLevel(Level.INFO);
        // Early log records go out through the delayed handler, which now writes to this console.
        InitialConfigurator.DELAYED_HANDLER.setHandlers(new Handler[] { console });
        STARTUP_CONTEXT = new StartupContext();
        // These steps run once, while the class loads and before any instance exists. If one
        // fails, the class fails to initialise.
        run(new HttpSecurityProcessor$setupAuthenticationMechanisms1840628556(),
                new VertxCoreProcessor$ioThreadDetector1463825589(),
                new BlockingOperationControlBuildStep$blockingOP558072755(),
                new SmallRyeContextPropagationProcessor$buildStatic850855720(),
                new HibernateValidatorProcessor$registerAdditionalBeans1546186032(),
                new HibernateValidatorProcessor$build539888978(),
                new SecurityProcessor$gatherSecurityChecks364299317(),
                new SmallRyeReactiveMessagingProcessor$build1403496486(),
                new SyntheticBeansProcessor$initStatic1190120725(),
                new ArcProcessor$generateResources686947423(),
                new ResteasyCommonProcessor$setupResteasyInjection131820800(),
                new ResteasyStandaloneBuildStep$staticInit345281060());
    }

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        Timing.mainStarted();
        // The arguments go into the context before any runtime step runs, so every step can read
        // them.
        STARTUP_CONTEXT.setCommandLineArguments(args);
        // Steps run in the listed order. Opening the socket comes after the router steps and the
        // startup event, and the shutdown setup comes last.
        run(new HttpSecurityProcessor$initBasicAuth1881575400(),
                new VertxCoreProcessor$eventLoopCount1012482323(),
                new VertxCoreProcessor$createVertxContextHandlers784870001(),
                new VertxHttpProcessor$cors1355075351(),
                new VertxCoreProcessor$createVertxThreadFactory1036986175(),
                new ThreadPoolSetup$createExecutor2117483448(),
                new MutinyProcessor$runtimeInit1313183820(),
                new VertxCoreProcessor$build1776260624(),
                new SmallRyeContextPropagationProcessor$build1300494616(),
                new OidcBuildStep$addDefaultCacheBean1770137752(),
                new OidcBuildStep$setup635434700(),
                new VertxHttpProcessor$bodyHandler1176441513(),
                new VertxHttpProcessor$preinitializeRouter1141331088(),
                new SmallRyeOpenApiProcessor$handler839556836(),
                new SyntheticBeansProcessor$initRuntime975230615(),
                new StaticResourcesProcessor$runtimeInit1493424519(),
                new ResteasyStandaloneBuildStep$boot1866225954(),
                new VertxHttpProcessor$initializeRouter1092737031(),
                new VertxHttpProcessor$finalizeRouter1136011590(),
                new LifecycleEventsBuildStep$startupEvent1144526294(),
                new VertxHttpProcessor$openSocket1866188241(),
                new ShutdownListenerBuildStep$setupShutdown1209845420());
        // Logs the time taken together with the application name, the listed extensions and the
        // active profile.
        Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "2.7.6.Final",
                "cdi, hibernate-validator, oidc, resteasy-jackson, security, smallrye-context-propagation, smallrye-health, smallrye-openapi, smallrye-reactive-messaging, vertx",
                ProfileManager.getActiveProfile(), false, false);
    }

    private static void run(StartupTask... steps) {
        try {
            // Steps run in array order, and each one gets the same context.
            for (StartupTask step : steps) {
                step.deploy(STARTUP_CONTEXT);
            }
        } catch (Throwable t) {
            // Closing on failure runs the shutdown tasks that earlier steps registered, and the
            // wrapped error ends start-up. No later step runs.
            STARTUP_CONTEXT.close();
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    @Override
    protected void doStop() {
        // Closing the context runs the shutdown tasks that the steps registered.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        // This is the name shown in the start-up log line.
        return "trusty-service";
    }
}
