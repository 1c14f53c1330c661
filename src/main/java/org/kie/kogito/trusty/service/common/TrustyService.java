/*
 * Keeps decision traces, DMN models, LIME results, and counterfactual requests and results in
 * concurrent maps held only in memory. Storing a trace also builds a LIME request from its inputs
 * and outputs and sends it through the producer. Results that come back are stored by execution id
 * (LIME) or added under their counterfactual id. fill reads the stored execution, so both
 * storeDecision and requestCounterfactuals depend on the execution being in the map first.
 */
package org.kie.kogito.trusty.service.common;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import javax.validation.Validator;
import javax.ws.rs.core.MediaType;

import io.quarkus.hibernate.validator.runtime.jaxrs.ResteasyViolationExceptionImpl;

import org.kie.kogito.explainability.api.BaseExplainabilityRequest;
import org.kie.kogito.explainability.api.BaseExplainabilityResult;
import org.kie.kogito.explainability.api.CounterfactualExplainabilityRequest;
import org.kie.kogito.explainability.api.CounterfactualExplainabilityResult;
import org.kie.kogito.explainability.api.LIMEExplainabilityRequest;
import org.kie.kogito.explainability.api.LIMEExplainabilityResult;
import org.kie.kogito.explainability.api.ModelIdentifier;
import org.kie.kogito.trusty.service.common.messaging.outgoing.ExplainabilityRequestProducer;
import org.kie.kogito.tracing.event.model.ModelEvent;
import org.kie.kogito.tracing.event.trace.TraceEvent;

import com.fasterxml.jackson.databind.ObjectMapper;

/** The Trusty service: stores decision executions, their models and explanations, in memory. */
@ApplicationScoped
public class TrustyService {
    /** A stored decision execution: its trace and the url of the service that ran it. */
    public static class Execution {
        public final TraceEvent trace;
        public final String serviceUrl;

        Execution(TraceEvent trace, String serviceUrl) {
            this.trace = trace;
            this.serviceUrl = serviceUrl;
        }
    }

    /**
     * Keyed by execution id. A trace with an id already stored replaces the earlier one.
     */
    private final Map<String, Execution> executions = new ConcurrentHashMap<>();
    /**
     * Keyed by "namespace:name", the same form that getModel and fill build. For example,
     * namespace ns and name loan give "ns:loan".
     */
    private final Map<String, ModelEvent> models = new ConcurrentHashMap<>();
    /**
     * Holds one LIME result per execution; a later result replaces the earlier one.
     */
    private final Map<String, LIMEExplainabilityResult> saliencies = new ConcurrentHashMap<>();
    private final Map<String, CounterfactualExplainabilityRequest> counterfactuals = new ConcurrentHashMap<>();
    /**
     * Counterfactual solutions listed per counterfactual id, in the order they arrive.
     */
    private final Map<String, List<CounterfactualExplainabilityResult>> counterfactualResults = new ConcurrentHashMap<>();

    @Inject
    ExplainabilityRequestProducer producer;
    @Inject
    Validator validator;
    @Inject
    ObjectMapper mapper;

    public void storeDecision(TraceEvent trace, String serviceUrl) {
        // The execution is put in the map before fill runs, because fill reads the service URL and
        // model back from it.
        executions.put(trace.header.executionId, new Execution(trace, serviceUrl));
        LIMEExplainabilityRequest request = new LIMEExplainabilityRequest();
        request.inputs = mapper.valueToTree(trace.inputs);
        request.outputs = mapper.valueToTree(trace.outputs);
        producer.sendEvent(fill(request, trace.header.executionId));
    }

    public void storeModel(ModelEvent model) {
        models.put(model.namespace + ":" + model.name, model);
    }

    public void storeExplainabilityResult(BaseExplainabilityResult result) {
        // Any result that is not a LIME result is handled as a counterfactual result.
        if (result instanceof LIMEExplainabilityResult) {
            saliencies.put(result.executionId, (LIMEExplainabilityResult) result);
        } else {
            CounterfactualExplainabilityResult counterfactual = (CounterfactualExplainabilityResult) result;
            counterfactualResults.computeIfAbsent(counterfactual.counterfactualId, id -> new ArrayList<>()).add(counterfactual);
        }
    }

    /** The executions of the range, newest first, whose id starts with the prefix, and their total before paging. */
    public Map.Entry<Integer, List<Execution>> getExecutions(OffsetDateTime from, OffsetDateTime to, int limit, int offset, String prefix) {
        // An empty prefix matches every id. Both range bounds are inclusive, and sorting is by
        // start time, newest first.
        List<Execution> matching = executions.values().stream()
                .filter(e -> e.trace.header.executionId.startsWith(prefix))
                .filter(e -> !date(e).isBefore(from) && !date(e).isAfter(to))
                .sorted(Comparator.comparing(TrustyService::date).reversed())
                .collect(Collectors.toList());
        // The total counts every match before paging. For example, 25 matches with offset 20 and
        // limit 10 give (25, the last 5 executions).
        return Map.entry(matching.size(), matching.stream().skip(offset).limit(limit).collect(Collectors.toList()));
    }

    public static OffsetDateTime date(Execution execution) {
        // The trace's start timestamp is read as epoch milliseconds and placed at UTC.
        return OffsetDateTime.ofInstant(Instant.ofEpochMilli(execution.trace.header.startTimestamp), ZoneOffset.UTC);
    }

    public Optional<Execution> getExecution(String executionId) {
        return Optional.ofNullable(executions.get(executionId));
    }

    public Optional<ModelEvent> getModel(Execution execution) {
        // The model is found by the execution header's namespace and name. The result stays empty
        // until a matching model event has been stored.
        return Optional.ofNullable(models.get(execution.trace.header.modelNamespace + ":" + execution.trace.header.modelName));
    }

    public Optional<LIMEExplainabilityResult> getSaliencies(String executionId) {
        return Optional.ofNullable(saliencies.get(executionId));
    }

    /** Validates (a violation answers 400) and stores a counterfactual request for the execution, then sends it to the explainability service. */
    public CounterfactualExplainabilityRequest requestCounterfactuals(String executionId, CounterfactualExplainabilityRequest request) {
        // A fresh random id is set on each call, replacing any id the client sent.
        request.counterfactualId = UUID.randomUUID().toString();
        // The original inputs always come from the stored trace, so the execution must already be
        // stored.
        request.originalInputs = mapper.valueToTree(executions.get(executionId).trace.inputs);
        // Filling before validation lets executionId, serviceUrl and modelIdentifier pass their
        // @NotBlank and @NotNull checks from stored data. The client's goals and search domains
        // are still checked.
        fill(request, executionId);
        var violations = validator.validate(request);
        if (!violations.isEmpty()) {
            throw new ResteasyViolationExceptionImpl(violations, List.of(MediaType.APPLICATION_JSON_TYPE));
        }
        // Only a request that passes validation is kept and sent.
        counterfactuals.put(request.counterfactualId, request);
        producer.sendEvent(request);
        return request;
    }

    public List<CounterfactualExplainabilityRequest> getCounterfactualRequests(String executionId) {
        // Scans every stored request, of every execution.
        return counterfactuals.values().stream().filter(r -> r.executionId.equals(executionId)).collect(Collectors.toList());
    }

    public Optional<CounterfactualExplainabilityRequest> getCounterfactualRequest(String executionId, String counterfactualId) {
        // A request stored under a different execution gives an empty result, even when the
        // counterfactual id exists.
        return Optional.ofNullable(counterfactuals.get(counterfactualId)).filter(r -> r.executionId.equals(executionId));
    }

    public List<CounterfactualExplainabilityResult> getCounterfactualResults(String counterfactualId) {
        // Gives an empty list until a result arrives.
        return counterfactualResults.getOrDefault(counterfactualId, List.of());
    }

    private <T extends BaseExplainabilityRequest> T fill(T request, String executionId) {
        Execution execution = executions.get(executionId);
        request.executionId = executionId;
        request.serviceUrl = execution.serviceUrl;
        // The resource type is always "dmn", and the id is "namespace:name" from the trace header.
        request.modelIdentifier = new ModelIdentifier("dmn", execution.trace.header.modelNamespace + ":" + execution.trace.header.modelName);
        return request;
    }
}
