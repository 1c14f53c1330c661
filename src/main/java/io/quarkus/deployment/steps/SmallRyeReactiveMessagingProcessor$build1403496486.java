/*
 * Describes four messaging bean methods for the reactive messaging recorder at startup. One is a
 * publisher feeding an outgoing channel; three are subscribers, each reading one incoming channel.
 * Each method gets a QuarkusMediatorConfiguration that names its shape, its argument and return
 * types, its invoker class, its bean id and its acknowledgment strategy. The four configurations
 * go into one list, which createContext receives together with three empty lists, and the
 * resulting context is stored in the StartupContext. Every class is resolved by name through the
 * thread context class loader, and any failure is rethrown unchecked.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;
import io.smallrye.reactive.messaging.MediatorConfiguration;
import io.smallrye.reactive.messaging.Shape;

import java.util.ArrayList;

import org.eclipse.microprofile.reactive.messaging.Acknowledgment;

public class SmallRyeReactiveMessagingProcessor$build1403496486 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeReactiveMessagingProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] array) {
        // The try is needed because Class.forName throws the checked ClassNotFoundException, which
        // deploy_0 does not declare.
        try {
            SmallRyeReactiveMessagingRecorder smallRyeReactiveMessagingRecorder = new SmallRyeReactiveMessagingRecorder();
            // The initial capacity of 4 matches the four configurations added below.
            ArrayList configurations = new ArrayList(4);
            QuarkusMediatorConfiguration requestProducerConfiguration = new QuarkusMediatorConfiguration();
            requestProducerConfiguration.setOutgoing("trusty-explainability-request");
            // An empty parameter array means the publisher method takes no arguments.
            requestProducerConfiguration.setParameterTypes(new Class[0]);
            // PUBLISHER shape with STREAM_OF_PAYLOAD production and NONE consumption: the method
            // returns a stream of payloads and consumes nothing.
            requestProducerConfiguration.setShape(Shape.PUBLISHER);
            requestProducerConfiguration.setProduction(MediatorConfiguration.Production.STREAM_OF_PAYLOAD);
            requestProducerConfiguration.setMethodName("getEventPublisher");
            requestProducerConfiguration.setConsumption(MediatorConfiguration.Consumption.NONE);
            requestProducerConfiguration.setUseBuilderTypes(false);
            requestProducerConfiguration.setBlocking(false);
            // Passing true to Class.forName loads and initializes the invoker class. If the class
            // is absent from the context class loader, the exception ends this startup step
            // through the catch below.
            requestProducerConfiguration.setInvokerClass((Class) Class.forName("org.kie.kogito.trusty.service.common.messaging.outgoing.ExplainabilityRequestProducer_SmallRyeMessagingInvoker_getEventPublisher_900018c9df90a8fd0913296f1e6ec84b55d4844e", true, Thread.currentThread().getContextClassLoader()));
            requestProducerConfiguration.setBlockingExecutionOrdered(false);
            // The bean id is an opaque string that links this configuration to its bean and is
            // used as it stands.
            requestProducerConfiguration.setBeanId("5f7226188a0ab485cf6c7173e969c9ecff5f85f3");
            requestProducerConfiguration.setReturnType(Class.forName("org.reactivestreams.Publisher", true, Thread.currentThread().getContextClassLoader()));
            // The publisher uses POST_PROCESSING acknowledgment, whereas the three consumers below
            // use MANUAL.
            requestProducerConfiguration.setAcknowledgment(Acknowledgment.Strategy.POST_PROCESSING);
            configurations.add(requestProducerConfiguration);
            QuarkusMediatorConfiguration resultConsumerConfiguration = new QuarkusMediatorConfiguration();
            // The incoming channel is added to the list returned by getIncoming rather than
            // through a setter.
            resultConsumerConfiguration.getIncoming().add("trusty-explainability-result");
            // The consumer takes exactly one argument, of type Message. That matches MESSAGE
            // consumption: the method receives the whole message, not just its payload.
            Class[] resultParameterTypes = new Class[1];
            resultParameterTypes[0] = Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader());
            resultConsumerConfiguration.setParameterTypes(resultParameterTypes);
            resultConsumerConfiguration.setShape(Shape.SUBSCRIBER);
            resultConsumerConfiguration.setProduction(MediatorConfiguration.Production.NONE);
            // The payload inside each ingested message is declared as String.
            resultConsumerConfiguration.setIngestedPayloadType(Class.forName("java.lang.String", true, Thread.currentThread().getContextClassLoader()));
            resultConsumerConfiguration.setMethodName("handleMessage");
            resultConsumerConfiguration.setConsumption(MediatorConfiguration.Consumption.MESSAGE);
            resultConsumerConfiguration.setUseBuilderTypes(false);
            resultConsumerConfiguration.setBlocking(false);
            resultConsumerConfiguration.setInvokerClass((Class) Class.forName("org.kie.kogito.trusty.service.common.messaging.incoming.ExplainabilityResultConsumer_SmallRyeMessagingInvoker_handleMessage_0a3202593771bc7690b17ee1bf6da29477fe226e", true, Thread.currentThread().getContextClassLoader()));
            resultConsumerConfiguration.setBlockingExecutionOrdered(false);
            resultConsumerConfiguration.setBeanId("3534b193c3c7138938692e04ced476afe3732ec4");
            // The consumer returns a CompletionStage. With MANUAL acknowledgment, the framework
            // does not acknowledge the message on the method's behalf.
            resultConsumerConfiguration.setReturnType(Class.forName("java.util.concurrent.CompletionStage", true, Thread.currentThread().getContextClassLoader()));
            resultConsumerConfiguration.setAcknowledgment(Acknowledgment.Strategy.MANUAL);
            configurations.add(resultConsumerConfiguration);
            // Same settings as the previous consumer; only the incoming channel, the invoker class
            // and the bean id differ.
            QuarkusMediatorConfiguration modelConsumerConfiguration = new QuarkusMediatorConfiguration();
            modelConsumerConfiguration.getIncoming().add("kogito-tracing-model");
            Class[] modelParameterTypes = new Class[1];
            modelParameterTypes[0] = Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader());
            modelConsumerConfiguration.setParameterTypes(modelParameterTypes);
            modelConsumerConfiguration.setShape(Shape.SUBSCRIBER);
            modelConsumerConfiguration.setProduction(MediatorConfiguration.Production.NONE);
            modelConsumerConfiguration.setIngestedPayloadType(Class.forName("java.lang.String", true, Thread.currentThread().getContextClassLoader()));
            modelConsumerConfiguration.setMethodName("handleMessage");
            modelConsumerConfiguration.setConsumption(MediatorConfiguration.Consumption.MESSAGE);
            modelConsumerConfiguration.setUseBuilderTypes(false);
            modelConsumerConfiguration.setBlocking(false);
            modelConsumerConfiguration.setInvokerClass((Class) Class.forName("org.kie.kogito.trusty.service.common.messaging.incoming.ModelEventConsumer_SmallRyeMessagingInvoker_handleMessage_0a3202593771bc7690b17ee1bf6da29477fe226e", true, Thread.currentThread().getContextClassLoader()));
            modelConsumerConfiguration.setBlockingExecutionOrdered(false);
            modelConsumerConfiguration.setBeanId("1e28149d571bf3b5e4c912edb4e97e92b7b25a87");
            modelConsumerConfiguration.setReturnType(Class.forName("java.util.concurrent.CompletionStage", true, Thread.currentThread().getContextClassLoader()));
            modelConsumerConfiguration.setAcknowledgment(Acknowledgment.Strategy.MANUAL);
            configurations.add(modelConsumerConfiguration);
            // The third consumer repeats the same pattern, again changing only the channel, the
            // invoker class and the bean id.
            QuarkusMediatorConfiguration traceConsumerConfiguration = new QuarkusMediatorConfiguration();
            traceConsumerConfiguration.getIncoming().add("kogito-tracing-decision");
            Class[] traceParameterTypes = new Class[1];
            traceParameterTypes[0] = Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader());
            traceConsumerConfiguration.setParameterTypes(traceParameterTypes);
            traceConsumerConfiguration.setShape(Shape.SUBSCRIBER);
            traceConsumerConfiguration.setProduction(MediatorConfiguration.Production.NONE);
            traceConsumerConfiguration.setIngestedPayloadType(Class.forName("java.lang.String", true, Thread.currentThread().getContextClassLoader()));
            traceConsumerConfiguration.setMethodName("handleMessage");
            traceConsumerConfiguration.setConsumption(MediatorConfiguration.Consumption.MESSAGE);
            traceConsumerConfiguration.setUseBuilderTypes(false);
            traceConsumerConfiguration.setBlocking(false);
            traceConsumerConfiguration.setInvokerClass((Class) Class.forName("org.kie.kogito.trusty.service.common.messaging.incoming.TraceEventConsumer_SmallRyeMessagingInvoker_handleMessage_0a3202593771bc7690b17ee1bf6da29477fe226e", true, Thread.currentThread().getContextClassLoader()));
            traceConsumerConfiguration.setBlockingExecutionOrdered(false);
            traceConsumerConfiguration.setBeanId("3c659b624b31ba419007b1f6e9a5eb804811a908");
            traceConsumerConfiguration.setReturnType(Class.forName("java.util.concurrent.CompletionStage", true, Thread.currentThread().getContextClassLoader()));
            traceConsumerConfiguration.setAcknowledgment(Acknowledgment.Strategy.MANUAL);
            configurations.add(traceConsumerConfiguration);
            // These three lists stay empty, so createContext receives no worker, emitter or
            // channel entries.
            ArrayList workerConfigurations = new ArrayList();
            ArrayList emitterConfigurations = new ArrayList();
            ArrayList channelConfigurations = new ArrayList();
            Object messagingContext = smallRyeReactiveMessagingRecorder.createContext(configurations, workerConfigurations, emitterConfigurations, channelConfigurations);
            // The context is stored under a key so that later steps can read it from the
            // StartupContext.
            context.putValue("proxykey110", messagingContext);
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally. The throw keyword only tells the compiler that
            // this branch ends here, and the original throwable propagates unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * No values are passed into deploy_0, so the array is empty.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

    // Rethrows any throwable without wrapping it, bypassing checked-exception rules
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and e is thrown as
        // it is.
        throw (T) e;
    }
}
