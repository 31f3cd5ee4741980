/*
 * Filled from JSON, ignoring unknown properties, and stored by NodeInstanceMarshaller under these
 * same field names.
 */
package org.kie.kogito.index.model;

import java.util.Date;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A node instance of a process instance. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NodeInstance {

    public String id;
    public String name;
    public String type;
    public Date enter;
    public Date exit;
    public String definitionId;
    public String nodeId;
}
