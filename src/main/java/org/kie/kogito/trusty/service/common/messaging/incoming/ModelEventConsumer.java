/*
 * Takes DMN model events from the kogito-tracing-model channel and stores each valid one through
 * TrustyService.storeModel. Decoding the CloudEvent data into a ModelEvent and validating it are
 * left to the inherited handle.
 */
package org.kie.kogito.trusty.service.common.messaging.incoming;

import java.util.concurrent.CompletionStage;

import javax.enterprise.context.ApplicationScoped;

import org.eclipse.microprofile.reactive.messaging.Acknowledgment;
import org.eclipse.microprofile.reactive.messaging.Incoming;
import org.eclipse.microprofile.reactive.messaging.Message;
import org.kie.kogito.tracing.event.model.ModelEvent;
import org.kie.kogito.trusty.service.common.messaging.BaseEventConsumer;

import com.fasterxml.jackson.databind.JsonNode;

@ApplicationScoped
public class ModelEventConsumer extends BaseEventConsumer<ModelEvent> {
    public ModelEventConsumer() {
        super(ModelEvent.class);
    }

    /**
     * Manual acknowledgment leaves the ack to handle, which acks after storing the model or after
     * logging why it could not.
     */
    @Incoming("kogito-tracing-model")
    @Acknowledgment(Acknowledgment.Strategy.MANUAL)
    public CompletionStage<Void> handleMessage(Message<String> message) {
        return handle(message);
    }

    @Override
    protected void internalHandle(JsonNode cloudEvent, ModelEvent payload) {
        service.storeModel(payload);
    }
}
