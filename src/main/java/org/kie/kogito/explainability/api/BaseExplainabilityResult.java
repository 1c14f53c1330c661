package org.kie.kogito.explainability.api;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/** A result the explainability service sends back for one decision execution; its "type" tells the kind. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({ @JsonSubTypes.Type(value = LIMEExplainabilityResult.class, name = "LIME"),
        @JsonSubTypes.Type(value = CounterfactualExplainabilityResult.class, name = "COUNTERFACTUAL") })
public abstract class BaseExplainabilityResult {
    // Validation rejects an executionId that is null, empty or whitespace only.
    @NotBlank
    public String executionId;
    // A status may be empty but not null.
    @NotNull
    public String status;
    // This field has no constraint, so null is allowed.
    public String statusDetails;
}
