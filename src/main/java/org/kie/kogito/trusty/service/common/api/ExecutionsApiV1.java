/*
 * Serves the stored decision executions as JSON, getting all data through the injected
 * TrustyService. getExecutions parses the from and to query strings into date-times, asks the
 * service for one page and turns each execution into a flat header map. getModel returns the DMN
 * model of one execution. The static execution helper is also called by ExplainabilityApiV1, so an
 * unknown execution id gives the same 404 there.
 */
package org.kie.kogito.trusty.service.common.api;

import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.ws.rs.BadRequestException;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.kie.kogito.trusty.service.common.TrustyService;
import org.kie.kogito.trusty.service.common.TrustyService.Execution;
import org.kie.kogito.tracing.event.model.ModelEvent;

/** The stored decision executions. */
@Path("executions")
@Produces(MediaType.APPLICATION_JSON)
public class ExecutionsApiV1 {
    @Inject
    TrustyService service;

    /** The executions between from and to (ISO date-times), newest first, whose id starts with search. */
    @GET
    public Map<String, Object> getExecutions(
            @QueryParam("from") @DefaultValue("2000-01-01T00:00:00Z") String from,
            @QueryParam("to") @DefaultValue("2100-01-01T00:00:00Z") String to,
            @QueryParam("limit") @DefaultValue("100") int limit,
            @QueryParam("offset") @DefaultValue("0") int offset,
            @QueryParam("search") @DefaultValue("") String search) {
        // The entry's key is returned as total and its value is the page mapped to headers; limit
        // and offset are echoed back as they were sent.
        Map.Entry<Integer, List<Execution>> page = service.getExecutions(date(from), date(to), limit, offset, search);
        return Map.of("total", page.getKey(), "limit", limit, "offset", offset,
                "headers", page.getValue().stream().map(ExecutionsApiV1::header).collect(Collectors.toList()));
    }

    /** The DMN model that the execution ran. */
    @GET
    @Path("{executionId}/model")
    public ModelEvent getModel(@PathParam("executionId") String executionId) {
        // execution() runs first, so an unknown id gives the does-not-exist 404, and a known
        // execution with no stored model gives the no-model 404.
        return service.getModel(execution(service, executionId)).orElseThrow(() -> new NotFoundException("No model for " + executionId));
    }

    /**
     * OffsetDateTime.parse needs a full date-time with its offset, so a date alone or a time
     * without an offset fails; the failure becomes a 400 rather than a server error.
     */
    private static OffsetDateTime date(String text) {
        try {
            return OffsetDateTime.parse(text);
        } catch (DateTimeParseException e) {
            throw new BadRequestException("Not an ISO date-time: " + text);
        }
    }

    /**
     * Static and package-visible so that the explainability endpoints can run the same existence
     * check; it returns the execution or throws a 404.
     */
    static Execution execution(TrustyService service, String executionId) {
        return service.getExecution(executionId).orElseThrow(() -> new NotFoundException("Execution " + executionId + " does not exist"));
    }

    /**
     * hasSucceeded is true only when every output's status is SUCCEEDED, so an execution with no
     * outputs counts as succeeded, since allMatch on an empty stream is true. Map.of rejects
     * nulls, so a null id, model name or namespace throws NullPointerException.
     */
    static Map<String, Object> header(Execution execution) {
        return Map.of("executionId", execution.trace.header.executionId,
                "executionDate", TrustyService.date(execution).toString(),
                "hasSucceeded", execution.trace.outputs.stream().allMatch(o -> "SUCCEEDED".equals(o.status)),
                "executorName", "Service",
                "executedModelName", execution.trace.header.modelName,
                "executedModelNamespace", execution.trace.header.modelNamespace,
                "executionType", "DECISION");
    }
}
