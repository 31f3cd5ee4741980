package org.kie.kogito.index.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** The error a process instance stopped on. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProcessInstanceError {

    public String nodeDefinitionId;
    public String message;
}
