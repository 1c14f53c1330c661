package org.kie.kogito.explainability.api;

import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.JsonNode;

/** Asks for inputs, within the search domains, that make the decision reach the goals; the type may be left out of the body that asks for one. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", defaultImpl = CounterfactualExplainabilityRequest.class)
public class CounterfactualExplainabilityRequest extends BaseExplainabilityRequest {
    @NotBlank
    public String counterfactualId;
    public JsonNode originalInputs;
    @NotNull
    public JsonNode goals;
    @NotNull
    public Map<String, @Valid @NotNull CounterfactualDomain> searchDomains;
    public Long maxRunningTimeSeconds;
}
