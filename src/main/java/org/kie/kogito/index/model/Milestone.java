package org.kie.kogito.index.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A milestone of a process instance. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Milestone {

    public String id;
    public String name;
    public String status;
}
