/*
 * Result holding the LIME saliencies of one execution as raw JSON.
 */
package org.kie.kogito.explainability.api;

import com.fasterxml.jackson.databind.JsonNode;

public class LIMEExplainabilityResult extends BaseExplainabilityResult {
    public JsonNode saliencies;
}
