/*
 * Converts a ProcessInstance to and from its cache form. readFrom builds a new instance and fills
 * each of its eighteen fields from the entry of the same name, and write stores them in the same
 * order. The two lists must stay in step, or a field is lost when an entry is stored and read
 * back.
 */
package org.kie.kogito.index.model;

import java.io.IOException;

import javax.enterprise.context.ApplicationScoped;

/** Protostream marshaller of {@link ProcessInstance}. */
@ApplicationScoped
public class ProcessInstanceMarshaller extends ModelMarshaller<ProcessInstance> {

    public ProcessInstanceMarshaller() {
        super(ProcessInstance.class);
    }

    @Override
    public ProcessInstance readFrom(ProtoStreamReader reader) throws IOException {
        ProcessInstance pi = new ProcessInstance();
        pi.id = reader.readString("id");
        pi.processId = reader.readString("processId");
        // Lists are read with their element class, so nodes and milestones come back as
        // NodeInstance and Milestone objects.
        pi.roles = readList(reader, "roles", String.class);
        // variables stays the JSON text the model holds and is stored as a string, not as a nested
        // object.
        pi.variables = reader.readString("variables");
        pi.endpoint = reader.readString("endpoint");
        pi.nodes = readList(reader, "nodes", NodeInstance.class);
        pi.state = reader.readInt("state");
        // Dates use the base-class readDate helper, which write pairs with writeDate.
        pi.start = readDate(reader, "start");
        pi.end = readDate(reader, "end");
        pi.rootProcessInstanceId = reader.readString("rootProcessInstanceId");
        pi.rootProcessId = reader.readString("rootProcessId");
        pi.parentProcessInstanceId = reader.readString("parentProcessInstanceId");
        pi.processName = reader.readString("processName");
        // The error is read as an embedded ProcessInstanceError object, the type
        // ProcessInstanceErrorMarshaller converts.
        pi.error = reader.readObject("error", ProcessInstanceError.class);
        pi.addons = readList(reader, "addons", String.class);
        pi.lastUpdate = readDate(reader, "lastUpdate");
        pi.businessKey = reader.readString("businessKey");
        pi.milestones = readList(reader, "milestones", Milestone.class);
        return pi;
    }

    /**
     * Mirrors readFrom field by field, passing the same element or object classes for collections
     * and the error.
     */
    @Override
    protected void write(ProtoStreamWriter writer, ProcessInstance pi) throws IOException {
        writer.writeString("id", pi.id);
        writer.writeString("processId", pi.processId);
        writer.writeCollection("roles", pi.roles, String.class);
        writer.writeString("variables", pi.variables);
        writer.writeString("endpoint", pi.endpoint);
        writer.writeCollection("nodes", pi.nodes, NodeInstance.class);
        writer.writeInt("state", pi.state);
        writeDate(writer, "start", pi.start);
        writeDate(writer, "end", pi.end);
        writer.writeString("rootProcessInstanceId", pi.rootProcessInstanceId);
        writer.writeString("rootProcessId", pi.rootProcessId);
        writer.writeString("parentProcessInstanceId", pi.parentProcessInstanceId);
        writer.writeString("processName", pi.processName);
        writer.writeObject("error", pi.error, ProcessInstanceError.class);
        writer.writeCollection("addons", pi.addons, String.class);
        writeDate(writer, "lastUpdate", pi.lastUpdate);
        writer.writeString("businessKey", pi.businessKey);
        writer.writeCollection("milestones", pi.milestones, Milestone.class);
    }
}
