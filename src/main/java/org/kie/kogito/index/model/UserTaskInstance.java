/*
 * Holds one user task instance as public fields that Jackson fills from event JSON, skipping
 * unknown properties. UserTaskInstanceMarshaller stores them in the cache, and GraphQL query
 * arguments are compared with them by field name.
 */
package org.kie.kogito.index.model;

import java.util.Date;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/** A user task instance as indexed in the user task instances cache. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserTaskInstance {

    public String id;
    public String description;
    public String name;
    public String priority;
    public String processInstanceId;
    public String processId;
    public String rootProcessInstanceId;
    public String rootProcessId;
    public String state;
    public String actualOwner;
    public List<String> adminGroups;
    public List<String> adminUsers;
    public Date completed;
    public Date started;
    public List<String> excludedUsers;
    public List<String> potentialGroups;
    public List<String> potentialUsers;
    /**
     * inputs and outputs are read through JsonTextDeserializer; the query test expects an inputs
     * object to come back as its JSON text.
     */
    @JsonDeserialize(using = JsonTextDeserializer.class)
    public String inputs;
    @JsonDeserialize(using = JsonTextDeserializer.class)
    public String outputs;
    public String referenceName;
    public Date lastUpdate;
    public String endpoint;
}
