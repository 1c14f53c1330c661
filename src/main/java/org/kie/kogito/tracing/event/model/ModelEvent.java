package org.kie.kogito.tracing.event.model;

/** A DMN model that a Kogito runtime publishes on kogito-tracing-model. */
public class ModelEvent {
    public String name;
    public String namespace;
    public String definition;
}
