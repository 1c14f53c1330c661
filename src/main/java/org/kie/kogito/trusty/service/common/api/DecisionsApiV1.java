/*
 * Serves read-only JSON views of one stored decision execution: its header, its inputs, its
 * outcomes with the header, and a single outcome. Each method gets the execution through
 * ExecutionsApiV1.execution and builds its answer from the trace.
 */
package org.kie.kogito.trusty.service.common.api;

import java.util.Map;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.kie.kogito.trusty.service.common.TrustyService;
import org.kie.kogito.trusty.service.common.TrustyService.Execution;
import org.kie.kogito.tracing.event.trace.TraceEvent;

/** One decision execution: its header, inputs and outcomes. */
@Path("executions/decisions/{executionId}")
@Produces(MediaType.APPLICATION_JSON)
public class DecisionsApiV1 {
    @Inject
    TrustyService service;

    @GET
    public Map<String, Object> getExecutionById(@PathParam("executionId") String executionId) {
        return ExecutionsApiV1.header(ExecutionsApiV1.execution(service, executionId));
    }

    @GET
    @Path("structuredInputs")
    public Map<String, Object> getStructuredInputs(@PathParam("executionId") String executionId) {
        // The inputs are returned as they were stored, wrapped under the key "inputs".
        return Map.of("inputs", ExecutionsApiV1.execution(service, executionId).trace.inputs);
    }

    @GET
    @Path("outcomes")
    public Map<String, Object> getOutcomes(@PathParam("executionId") String executionId) {
        Execution execution = ExecutionsApiV1.execution(service, executionId);
        // The same header that getExecutionById returns is sent along with the outputs.
        return Map.of("header", ExecutionsApiV1.header(execution), "outcomes", execution.trace.outputs);
    }

    @GET
    @Path("outcomes/{outcomeId}")
    public TraceEvent.Value getOutcome(@PathParam("executionId") String executionId, @PathParam("outcomeId") String outcomeId) {
        // Picks the first output whose id equals outcomeId; calling equals on outcomeId allows
        // outputs with a null id. When none matches, a NotFoundException is thrown, which answers
        // 404.
        return ExecutionsApiV1.execution(service, executionId).trace.outputs.stream().filter(o -> outcomeId.equals(o.id)).findFirst()
                .orElseThrow(() -> new NotFoundException("Outcome " + outcomeId + " does not exist"));
    }
}
