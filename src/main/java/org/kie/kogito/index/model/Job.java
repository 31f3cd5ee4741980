/*
 * Bound from job-event JSON with unknown properties ignored, and stored by JobMarshaller; each
 * field may be null.
 */
package org.kie.kogito.index.model;

import java.util.Date;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A job scheduled on behalf of a process instance. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Job {

    /**
     * Cache key: the consumer stores a job under this id and skips one without it.
     */
    public String id;
    public String processId;
    public String processInstanceId;
    public String rootProcessId;
    public String rootProcessInstanceId;
    public Date expirationTime;
    public Integer priority;
    public String callbackEndpoint;
    public Long repeatInterval;
    public Integer repeatLimit;
    public String scheduledId;
    public Integer retries;
    public String status;
    public Date lastUpdate;
    public Integer executionCounter;
    public String endpoint;
    public String nodeInstanceId;
}
