/*
 * Takes decision trace events from the kogito-tracing-decision channel. For each valid one it
 * stores the TraceEvent through TrustyService, together with the CloudEvent's source.
 */
package org.kie.kogito.trusty.service.common.messaging.incoming;

import java.util.concurrent.CompletionStage;

import javax.enterprise.context.ApplicationScoped;

import org.eclipse.microprofile.reactive.messaging.Acknowledgment;
import org.eclipse.microprofile.reactive.messaging.Incoming;
import org.eclipse.microprofile.reactive.messaging.Message;
import org.kie.kogito.tracing.event.trace.TraceEvent;
import org.kie.kogito.trusty.service.common.messaging.BaseEventConsumer;

import com.fasterxml.jackson.databind.JsonNode;

@ApplicationScoped
public class TraceEventConsumer extends BaseEventConsumer<TraceEvent> {
    public TraceEventConsumer() {
        super(TraceEvent.class);
    }

    @Incoming("kogito-tracing-decision")
    @Acknowledgment(Acknowledgment.Strategy.MANUAL)
    public CompletionStage<Void> handleMessage(Message<String> message) {
        return handle(message);
    }

    @Override
    protected void internalHandle(JsonNode cloudEvent, TraceEvent payload) {
        // Of the consumers, only this one reads the envelope. path() is used rather than get() so
        // that a CloudEvent without a source gives an empty string instead of a
        // NullPointerException.
        service.storeDecision(payload, cloudEvent.path("source").asText());
    }
}
