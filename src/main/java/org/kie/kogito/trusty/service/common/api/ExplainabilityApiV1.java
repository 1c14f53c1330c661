/*
 * Serves the explanations of one decision execution through the injected TrustyService: its stored
 * LIME saliencies, its counterfactual requests and their solutions. Every endpoint except the
 * single-counterfactual lookup first calls ExecutionsApiV1.execution just for its check, so an
 * unknown execution id gives a 404 before the explanation itself is looked up. A POST hands a
 * counterfactual request to the service, which returns the request with its counterfactualId;
 * later GETs list the requests or fetch one with its solutions.
 */
package org.kie.kogito.trusty.service.common.api;

import java.util.Map;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.kie.kogito.explainability.api.CounterfactualExplainabilityRequest;
import org.kie.kogito.explainability.api.LIMEExplainabilityResult;
import org.kie.kogito.trusty.service.common.TrustyService;

/** The explanations of one decision: its LIME saliencies and its counterfactuals. */
@Path("executions/decisions/{executionId}/explanations")
@Produces(MediaType.APPLICATION_JSON)
public class ExplainabilityApiV1 {
    @Inject
    TrustyService service;

    @GET
    @Path("saliencies")
    public LIMEExplainabilityResult getSaliencies(@PathParam("executionId") String executionId) {
        // The result is ignored; the call is there so that an unknown execution throws its own 404
        // ahead of the no-saliencies one.
        ExecutionsApiV1.execution(service, executionId);
        return service.getSaliencies(executionId).orElseThrow(() -> new NotFoundException("No saliencies for " + executionId));
    }

    /** Asks for counterfactuals of the decision: the body holds the goals and the search domains. */
    @POST
    @Path("counterfactuals")
    @Consumes(MediaType.APPLICATION_JSON)
    public Map<String, String> requestCounterfactuals(@PathParam("executionId") String executionId, CounterfactualExplainabilityRequest request) {
        ExecutionsApiV1.execution(service, executionId);
        // A missing body becomes an empty request, so the service never gets null. The request the
        // service returns, not the one posted, supplies the counterfactualId.
        request = service.requestCounterfactuals(executionId, request == null ? new CounterfactualExplainabilityRequest() : request);
        return Map.of("executionId", executionId, "counterfactualId", request.counterfactualId);
    }

    @GET
    @Path("counterfactuals")
    public Map<String, Object> getCounterfactuals(@PathParam("executionId") String executionId) {
        ExecutionsApiV1.execution(service, executionId);
        return Map.of("executionId", executionId, "counterfactuals", service.getCounterfactualRequests(executionId));
    }

    @GET
    @Path("counterfactuals/{counterfactualId}")
    public Map<String, Object> getCounterfactual(@PathParam("executionId") String executionId, @PathParam("counterfactualId") String counterfactualId) {
        // This endpoint makes no separate execution check; any pair of ids for which the service
        // returns empty becomes the does-not-exist 404.
        CounterfactualExplainabilityRequest request = service.getCounterfactualRequest(executionId, counterfactualId)
                .orElseThrow(() -> new NotFoundException("Counterfactual " + counterfactualId + " does not exist"));
        // Solutions are looked up by counterfactualId alone, and only after the request was found
        // for this execution.
        return Map.of("request", request, "solutions", service.getCounterfactualResults(counterfactualId));
    }
}
