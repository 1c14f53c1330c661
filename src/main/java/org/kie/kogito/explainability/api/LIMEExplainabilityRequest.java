package org.kie.kogito.explainability.api;

import javax.validation.constraints.NotNull;

import com.fasterxml.jackson.databind.JsonNode;

/** Asks for the LIME saliencies of a decision's outputs given its inputs. */
public class LIMEExplainabilityRequest extends BaseExplainabilityRequest {
    @NotNull
    public JsonNode inputs;
    @NotNull
    public JsonNode outputs;
}
