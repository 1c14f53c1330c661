package org.kie.kogito.trusty.service.common.messaging;

import java.util.concurrent.CompletionStage;

import javax.inject.Inject;
import javax.validation.ConstraintViolationException;
import javax.validation.Validator;

import org.eclipse.microprofile.reactive.messaging.Message;
import org.jboss.logging.Logger;
import org.kie.kogito.trusty.service.common.TrustyService;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * What the consumers share: decodes the CloudEvent JSON of a message, validates its data and hands it on,
 * then acks the message; one that can't be decoded or validated is logged and acked.
 */
public abstract class BaseEventConsumer<E> {
    private static final Logger LOG = Logger.getLogger(BaseEventConsumer.class);

    @Inject
    protected TrustyService service;
    @Inject
    protected ObjectMapper mapper;
    @Inject
    Validator validator;

    private final Class<E> type;

    protected BaseEventConsumer(Class<E> type) {
        this.type = type;
    }

    protected CompletionStage<Void> handle(Message<String> message) {
        try {
            JsonNode cloudEvent = mapper.readTree(message.getPayload());
            E payload = mapper.treeToValue(cloudEvent.get("data"), type);
            var violations = validator.validate(payload);
            if (!violations.isEmpty()) {
                throw new ConstraintViolationException(violations);
            }
            internalHandle(cloudEvent, payload);
        } catch (Exception e) {
            LOG.errorf(e, "Can't handle %s message: %s", type.getSimpleName(), message.getPayload());
        }
        return message.ack();
    }

    protected abstract void internalHandle(JsonNode cloudEvent, E payload);
}
