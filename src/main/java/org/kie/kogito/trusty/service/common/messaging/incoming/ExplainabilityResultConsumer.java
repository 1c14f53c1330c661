/*
 * Takes explainability results from the trusty-explainability-result channel and stores each valid
 * one through TrustyService. The inherited handle decodes the CloudEvent's data as a
 * BaseExplainabilityResult, validates it and then calls internalHandle. Acknowledgment is manual
 * because handle acks every message itself, including those that fail and are only logged.
 */
package org.kie.kogito.trusty.service.common.messaging.incoming;

import java.util.concurrent.CompletionStage;

import javax.enterprise.context.ApplicationScoped;

import org.eclipse.microprofile.reactive.messaging.Acknowledgment;
import org.eclipse.microprofile.reactive.messaging.Incoming;
import org.eclipse.microprofile.reactive.messaging.Message;
import org.kie.kogito.explainability.api.BaseExplainabilityResult;
import org.kie.kogito.trusty.service.common.messaging.BaseEventConsumer;

import com.fasterxml.jackson.databind.JsonNode;

@ApplicationScoped
public class ExplainabilityResultConsumer extends BaseEventConsumer<BaseExplainabilityResult> {
    public ExplainabilityResultConsumer() {
        super(BaseExplainabilityResult.class);
    }

    @Incoming("trusty-explainability-result")
    @Acknowledgment(Acknowledgment.Strategy.MANUAL)
    public CompletionStage<Void> handleMessage(Message<String> message) {
        return handle(message);
    }

    @Override
    protected void internalHandle(JsonNode cloudEvent, BaseExplainabilityResult payload) {
        service.storeExplainabilityResult(payload);
    }
}
