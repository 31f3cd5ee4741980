/*
 * Holds one process instance as public fields: Jackson fills them from event JSON and skips
 * unknown properties, ProcessInstanceMarshaller copies each one to and from the cache, and GraphQL
 * query arguments are compared with them by field name.
 */
package org.kie.kogito.index.model;

import java.util.Date;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/** A process instance as indexed in the process instances cache. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProcessInstance {

    public String id;
    public String processId;
    public List<String> roles;
    /**
     * Read through JsonTextDeserializer; the query test expects an object sent here to come back
     * as its JSON text.
     */
    @JsonDeserialize(using = JsonTextDeserializer.class)
    public String variables;
    public String endpoint;
    public List<NodeInstance> nodes;
    public Integer state;
    public Date start;
    public Date end;
    public String rootProcessInstanceId;
    public String rootProcessId;
    public String parentProcessInstanceId;
    public String processName;
    public ProcessInstanceError error;
    public List<String> addons;
    public Date lastUpdate;
    public String businessKey;
    public List<Milestone> milestones;
}
