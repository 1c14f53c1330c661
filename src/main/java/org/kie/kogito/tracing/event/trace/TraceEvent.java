package org.kie.kogito.tracing.event.trace;

import java.util.List;

import com.fasterxml.jackson.databind.JsonNode;

/** The trace of one decision execution that a Kogito runtime sends on kogito-tracing-decision. */
public class TraceEvent {
    public Header header;
    public List<Value> inputs = List.of();
    public List<Value> outputs = List.of();

    public static class Header {
        public String executionId;
        public long startTimestamp;
        public String modelName;
        public String modelNamespace;
    }

    /** An input, or an output with its evaluation status. */
    public static class Value {
        public String id;
        public String name;
        public String status;
        public JsonNode value;
    }
}
