/*
 * Builds the reactive messaging context for three subscriber methods and publishes it under
 * context key proxykey114, where SyntheticBeansProcessor.initStatic reads it. deploy_0 fills one
 * QuarkusMediatorConfiguration per incoming channel, collects the three into a list and passes it
 * to SmallRyeReactiveMessagingRecorder.createContext with three empty lists. The methodContext
 * array is a scratch area of 18 slots (0 to 17), and each slot is written before it is read. Any
 * failure, such as a class that cannot be loaded, ends the startup task with the original
 * exception.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;
import io.smallrye.reactive.messaging.MediatorConfiguration;
import io.smallrye.reactive.messaging.Shape;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.microprofile.reactive.messaging.Acknowledgment;

/** Generated recorder invocation. */
public class SmallRyeReactiveMessagingProcessor$build_1403496486 implements StartupTask {
  /**
   * Records the step name on the context before any work starts. The array has exactly 18 slots
   * because deploy_0 uses indexes 0 through 17.
   */
  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("SmallRyeReactiveMessagingProcessor.build");
    deploy_0(context, new Object[18]);
  }

  /**
   * Each of the three mediator blocks follows the same order: create the configuration, build its
   * parameter-type array, then set each property. Only the channel name, payload class, method
   * name and invoker class differ between blocks; the bean id, return type and acknowledgment
   * strategy are the same for all three.
   */
  public void deploy_0(final StartupContext context, final Object[] methodContext) {
    try {
      // Holds the final list of mediator configurations. The capacity of 3 matches the three
      // entries added later, and the list still grows if more are added.
      methodContext[10] = new ArrayList<>(3);
      methodContext[2] = new QuarkusMediatorConfiguration();
      // Class.forName with true runs the class's static initializers when it loads. It uses the
      // thread's context class loader, so the classes must be visible there. A
      // ClassNotFoundException falls through to the catch below.
      methodContext[1] =
          new Class[] {
            Class.forName(
                "org.kie.kogito.index.event.KogitoJobCloudEvent",
                true,
                Thread.currentThread().getContextClassLoader())
          };
      // The configuration is read back from slot 2 and kept in a local variable, which is then
      // stored in slot 3 once every property is set.
      Object config = methodContext[2];
      ((QuarkusMediatorConfiguration) config).getIncoming().add("kogito-jobs-events");
      Object parameterTypes = methodContext[1];
      ((QuarkusMediatorConfiguration) config).setParameterTypes((Class<?>[]) parameterTypes);
      // Enum.valueOf throws IllegalArgumentException if the text does not name a constant exactly,
      // including case. The same applies to the Production, Consumption and Strategy lookups.
      Shape shape = Shape.valueOf("SUBSCRIBER");
      ((QuarkusMediatorConfiguration) config).setShape(shape);
      MediatorConfiguration.Production production = MediatorConfiguration.Production.valueOf("NONE");
      ((QuarkusMediatorConfiguration) config).setProduction(production);
      // This is the same class that was placed in the parameter-type array, loaded a second time,
      // so the payload type and the single parameter type agree.
      Class payloadType =
          Class.forName(
              "org.kie.kogito.index.event.KogitoJobCloudEvent",
              true,
              Thread.currentThread().getContextClassLoader());
      ((QuarkusMediatorConfiguration) config).setIngestedPayloadType(payloadType);
      ((QuarkusMediatorConfiguration) config).setMethodName("onJobEvent");
      MediatorConfiguration.Consumption consumption = MediatorConfiguration.Consumption.valueOf("PAYLOAD");
      ((QuarkusMediatorConfiguration) config).setConsumption(consumption);
      ((QuarkusMediatorConfiguration) config).setUseBuilderTypes(false);
      ((QuarkusMediatorConfiguration) config).setBlocking(false);
      // Loads the class that calls the target method. If the class is missing, startup stops here
      // rather than when the first message arrives.
      Class invokerClass =
          Class.forName(
              "org.kie.kogito.index.messaging.ReactiveMessagingEventConsumer_SmallRyeMessagingInvoker_onJobEvent_ac17d75da3da442677774bfc8f72eb000ffa00fe",
              true,
              Thread.currentThread().getContextClassLoader());
      ((QuarkusMediatorConfiguration) config).setInvokerClass(invokerClass);
      ((QuarkusMediatorConfiguration) config).setBlockingExecutionOrdered(false);
      ((QuarkusMediatorConfiguration) config).setBeanId("ddebb831d8014af1c20bb2a53961eb0e73871e3e");
      // All three methods declare a Mutiny Uni return type, which is paired with POST_PROCESSING
      // acknowledgment below.
      Class returnType =
          Class.forName(
              "io.smallrye.mutiny.Uni", true, Thread.currentThread().getContextClassLoader());
      ((QuarkusMediatorConfiguration) config).setReturnType(returnType);
      // With POST_PROCESSING, a message is acknowledged after the method's result completes rather
      // than when the message is received.
      Acknowledgment.Strategy strategy = Acknowledgment.Strategy.valueOf("POST_PROCESSING");
      ((QuarkusMediatorConfiguration) config).setAcknowledgment(strategy);
      methodContext[3] = config;
      // The second block uses slots 4, 5 and 6 for the process-instance channel, the same way the
      // first used slots 1, 2 and 3.
      methodContext[5] = new QuarkusMediatorConfiguration();
      methodContext[4] =
          new Class[] {
            Class.forName(
                "org.kie.kogito.index.event.KogitoProcessCloudEvent",
                true,
                Thread.currentThread().getContextClassLoader())
          };
      Object config1 = methodContext[5];
      ((QuarkusMediatorConfiguration) config1)
          .getIncoming()
          .add("kogito-processinstances-events");
      Object parameterTypes1 = methodContext[4];
      ((QuarkusMediatorConfiguration) config1).setParameterTypes((Class<?>[]) parameterTypes1);
      Shape shape1 = Shape.valueOf("SUBSCRIBER");
      ((QuarkusMediatorConfiguration) config1).setShape(shape1);
      MediatorConfiguration.Production production1 = MediatorConfiguration.Production.valueOf("NONE");
      ((QuarkusMediatorConfiguration) config1).setProduction(production1);
      Class payloadType1 =
          Class.forName(
              "org.kie.kogito.index.event.KogitoProcessCloudEvent",
              true,
              Thread.currentThread().getContextClassLoader());
      ((QuarkusMediatorConfiguration) config1).setIngestedPayloadType(payloadType1);
      ((QuarkusMediatorConfiguration) config1).setMethodName("onProcessInstanceEvent");
      MediatorConfiguration.Consumption consumption1 = MediatorConfiguration.Consumption.valueOf("PAYLOAD");
      ((QuarkusMediatorConfiguration) config1).setConsumption(consumption1);
      ((QuarkusMediatorConfiguration) config1).setUseBuilderTypes(false);
      ((QuarkusMediatorConfiguration) config1).setBlocking(false);
      Class invokerClass1 =
          Class.forName(
              "org.kie.kogito.index.messaging.ReactiveMessagingEventConsumer_SmallRyeMessagingInvoker_onProcessInstanceEvent_2bba8741ff7743b6aa79b22390cf8344cb6ed659",
              true,
              Thread.currentThread().getContextClassLoader());
      ((QuarkusMediatorConfiguration) config1).setInvokerClass(invokerClass1);
      ((QuarkusMediatorConfiguration) config1).setBlockingExecutionOrdered(false);
      ((QuarkusMediatorConfiguration) config1).setBeanId("ddebb831d8014af1c20bb2a53961eb0e73871e3e");
      Class returnType1 =
          Class.forName(
              "io.smallrye.mutiny.Uni", true, Thread.currentThread().getContextClassLoader());
      ((QuarkusMediatorConfiguration) config1).setReturnType(returnType1);
      Acknowledgment.Strategy strategy1 = Acknowledgment.Strategy.valueOf("POST_PROCESSING");
      ((QuarkusMediatorConfiguration) config1).setAcknowledgment(strategy1);
      methodContext[6] = config1;
      // The third block uses slots 7, 8 and 9 for the user-task-instance channel.
      methodContext[8] = new QuarkusMediatorConfiguration();
      methodContext[7] =
          new Class[] {
            Class.forName(
                "org.kie.kogito.index.event.KogitoUserTaskCloudEvent",
                true,
                Thread.currentThread().getContextClassLoader())
          };
      Object config2 = methodContext[8];
      ((QuarkusMediatorConfiguration) config2)
          .getIncoming()
          .add("kogito-usertaskinstances-events");
      Object parameterTypes2 = methodContext[7];
      ((QuarkusMediatorConfiguration) config2).setParameterTypes((Class<?>[]) parameterTypes2);
      Shape shape2 = Shape.valueOf("SUBSCRIBER");
      ((QuarkusMediatorConfiguration) config2).setShape(shape2);
      MediatorConfiguration.Production production2 = MediatorConfiguration.Production.valueOf("NONE");
      ((QuarkusMediatorConfiguration) config2).setProduction(production2);
      Class payloadType2 =
          Class.forName(
              "org.kie.kogito.index.event.KogitoUserTaskCloudEvent",
              true,
              Thread.currentThread().getContextClassLoader());
      ((QuarkusMediatorConfiguration) config2).setIngestedPayloadType(payloadType2);
      ((QuarkusMediatorConfiguration) config2).setMethodName("onUserTaskInstanceEvent");
      MediatorConfiguration.Consumption consumption2 = MediatorConfiguration.Consumption.valueOf("PAYLOAD");
      ((QuarkusMediatorConfiguration) config2).setConsumption(consumption2);
      ((QuarkusMediatorConfiguration) config2).setUseBuilderTypes(false);
      ((QuarkusMediatorConfiguration) config2).setBlocking(false);
      Class invokerClass2 =
          Class.forName(
              "org.kie.kogito.index.messaging.ReactiveMessagingEventConsumer_SmallRyeMessagingInvoker_onUserTaskInstanceEvent_c135f74b31241036cf71db84a03e6a7951c32571",
              true,
              Thread.currentThread().getContextClassLoader());
      ((QuarkusMediatorConfiguration) config2).setInvokerClass(invokerClass2);
      ((QuarkusMediatorConfiguration) config2).setBlockingExecutionOrdered(false);
      ((QuarkusMediatorConfiguration) config2).setBeanId("ddebb831d8014af1c20bb2a53961eb0e73871e3e");
      Class returnType2 =
          Class.forName(
              "io.smallrye.mutiny.Uni", true, Thread.currentThread().getContextClassLoader());
      ((QuarkusMediatorConfiguration) config2).setReturnType(returnType2);
      Acknowledgment.Strategy strategy2 = Acknowledgment.Strategy.valueOf("POST_PROCESSING");
      ((QuarkusMediatorConfiguration) config2).setAcknowledgment(strategy2);
      methodContext[9] = config2;
      // Adds the configurations from slots 3, 6 and 9 in that order, so the list is ordered jobs,
      // process instances, user task instances.
      Object configs = methodContext[10];
      Object config3 = methodContext[3];
      ((Collection) configs).add(config3);
      Object config4 = methodContext[6];
      ((Collection) configs).add(config4);
      Object config5 = methodContext[9];
      ((Collection) configs).add(config5);
      methodContext[11] = configs;
      // The worker, emitter and channel lists stay empty, because the service declares no worker
      // pools, emitters or injected channels. Each list is stored in two slots that point to one
      // object.
      methodContext[12] = new ArrayList<>();
      Object workers = methodContext[12];
      methodContext[13] = workers;
      methodContext[14] = new ArrayList<>();
      Object emitters = methodContext[14];
      methodContext[15] = emitters;
      methodContext[16] = new ArrayList<>();
      Object channels = methodContext[16];
      methodContext[17] = channels;
      // The recorder goes in slot 0 and is created only after every argument list is ready.
      methodContext[0] = new SmallRyeReactiveMessagingRecorder();
      Object mediatorConfigurations = methodContext[11];
      Object workerConfigurations = methodContext[13];
      Object emitterConfigurations = methodContext[15];
      Object channelConfigurations = methodContext[17];
      // All four lists are passed as raw List values. The mediator list has three entries and the
      // other three lists are empty.
      Object messagingContext =
          ((SmallRyeReactiveMessagingRecorder) methodContext[0])
              .createContext(
                  (List) mediatorConfigurations,
                  (List) workerConfigurations,
                  (List) emitterConfigurations,
                  (List) channelConfigurations);
      // Other startup tasks read the context back from this key, so this task must run before any
      // of them.
      context.putValue("proxykey114", messagingContext);
    } catch (Throwable undeclared$) {
      // The catch covers checked exceptions from Class.forName as well as any errors, and rethrows
      // each one without wrapping it.
      throw sneakyThrow(undeclared$);
    }
  }

  /**
   * T is inferred as RuntimeException at the call site, and the unchecked cast is erased, so a
   * checked exception leaves the method without being declared. The return type lets the caller
   * write throw, which tells the compiler the method never returns normally.
   */
  private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
