/*
 * Turns explainability requests into CloudEvent JSON strings. It pushes them into a broadcast
 * processor, and the messaging layer subscribes to that processor as the
 * trusty-explainability-request channel. sendEvent builds the envelope with a fresh random id and
 * a source naming the execution, puts the request under data and emits the string.
 */
package org.kie.kogito.trusty.service.common.messaging.outgoing;

import java.util.UUID;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.eclipse.microprofile.reactive.messaging.Outgoing;
import org.kie.kogito.explainability.api.BaseExplainabilityRequest;
import org.reactivestreams.Publisher;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import io.smallrye.mutiny.operators.multi.processors.BroadcastProcessor;

/** Publishes explainability requests as CloudEvent JSON on trusty-explainability-request. */
@ApplicationScoped
public class ExplainabilityRequestProducer {
    /**
     * A BroadcastProcessor passes each item only to the subscribers it has when the item is
     * emitted, so an event sent before the channel subscribes is lost.
     */
    private final BroadcastProcessor<String> eventSubject = BroadcastProcessor.create();

    @Inject
    ObjectMapper mapper;

    public void sendEvent(BaseExplainabilityRequest request) {
        ObjectNode event = mapper.createObjectNode()
                .put("specversion", "1.0")
                .put("id", UUID.randomUUID().toString())
                .put("source", "trustyService/" + request.executionId)
                .put("type", "ExplainabilityRequest")
                .put("datacontenttype", "application/json");
        // set rather than put, because data is a JSON subtree made by serializing the whole
        // request.
        event.set("data", mapper.valueToTree(request));
        eventSubject.onNext(event.toString());
    }

    @Outgoing("trusty-explainability-request")
    public Publisher<String> getEventPublisher() {
        return eventSubject;
    }
}
