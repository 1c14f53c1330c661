/*
 * One solution returned for a counterfactual request and linked to it by counterfactualId.
 * TrustyService adds each solution to a list under that id, so several solutions per request pile
 * up in arrival order.
 */
package org.kie.kogito.explainability.api;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import com.fasterxml.jackson.databind.JsonNode;

public class CounterfactualExplainabilityResult extends BaseExplainabilityResult {
    @NotBlank
    public String counterfactualId;
    @NotBlank
    public String solutionId;
    public Boolean isValid;
    @NotNull
    public String stage;
    public JsonNode inputs;
    public JsonNode outputs;
}
