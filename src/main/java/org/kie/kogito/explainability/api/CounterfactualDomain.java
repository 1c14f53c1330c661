package org.kie.kogito.explainability.api;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/** The values a counterfactual search may give one input; its "type" tells the kind. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({ @JsonSubTypes.Type(value = CounterfactualDomainRange.class, name = "RANGE"),
        @JsonSubTypes.Type(value = CounterfactualDomainCategorical.class, name = "CATEGORICAL") })
public abstract class CounterfactualDomain {
}
