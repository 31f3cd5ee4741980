/*
 * Converts a UserTaskInstance to and from its cache form. readFrom fills a new task's twenty-two
 * fields from the entries that write stored under the same names, in the same order. Any field
 * added to the model needs a line in both methods, or it is lost when the entry is stored and read
 * back.
 */
package org.kie.kogito.index.model;

import java.io.IOException;

import javax.enterprise.context.ApplicationScoped;

/** Protostream marshaller of {@link UserTaskInstance}. */
@ApplicationScoped
public class UserTaskInstanceMarshaller extends ModelMarshaller<UserTaskInstance> {

    public UserTaskInstanceMarshaller() {
        super(UserTaskInstance.class);
    }

    @Override
    public UserTaskInstance readFrom(ProtoStreamReader reader) throws IOException {
        UserTaskInstance task = new UserTaskInstance();
        task.id = reader.readString("id");
        task.description = reader.readString("description");
        task.name = reader.readString("name");
        task.priority = reader.readString("priority");
        task.processInstanceId = reader.readString("processInstanceId");
        task.processId = reader.readString("processId");
        task.rootProcessInstanceId = reader.readString("rootProcessInstanceId");
        task.rootProcessId = reader.readString("rootProcessId");
        // state is a String here, unlike the Integer state of a process instance, so a query
        // filtering on it must pass a string such as Ready, which is compared exactly.
        task.state = reader.readString("state");
        task.actualOwner = reader.readString("actualOwner");
        // The five identity lists (admin groups and users, excluded users, potential groups and
        // users) are each read with String as the element class.
        task.adminGroups = readList(reader, "adminGroups", String.class);
        task.adminUsers = readList(reader, "adminUsers", String.class);
        // completed and started go through the base-class readDate helper, which write pairs with
        // writeDate.
        task.completed = readDate(reader, "completed");
        task.started = readDate(reader, "started");
        task.excludedUsers = readList(reader, "excludedUsers", String.class);
        task.potentialGroups = readList(reader, "potentialGroups", String.class);
        task.potentialUsers = readList(reader, "potentialUsers", String.class);
        // inputs and outputs are stored as the JSON text the model holds, not as nested objects.
        task.inputs = reader.readString("inputs");
        task.outputs = reader.readString("outputs");
        task.referenceName = reader.readString("referenceName");
        task.lastUpdate = readDate(reader, "lastUpdate");
        task.endpoint = reader.readString("endpoint");
        return task;
    }

    /**
     * Writes the fields in the order readFrom reads them, with the same names and element classes.
     */
    @Override
    protected void write(ProtoStreamWriter writer, UserTaskInstance task) throws IOException {
        writer.writeString("id", task.id);
        writer.writeString("description", task.description);
        writer.writeString("name", task.name);
        writer.writeString("priority", task.priority);
        writer.writeString("processInstanceId", task.processInstanceId);
        writer.writeString("processId", task.processId);
        writer.writeString("rootProcessInstanceId", task.rootProcessInstanceId);
        writer.writeString("rootProcessId", task.rootProcessId);
        writer.writeString("state", task.state);
        writer.writeString("actualOwner", task.actualOwner);
        writer.writeCollection("adminGroups", task.adminGroups, String.class);
        writer.writeCollection("adminUsers", task.adminUsers, String.class);
        writeDate(writer, "completed", task.completed);
        writeDate(writer, "started", task.started);
        writer.writeCollection("excludedUsers", task.excludedUsers, String.class);
        writer.writeCollection("potentialGroups", task.potentialGroups, String.class);
        writer.writeCollection("potentialUsers", task.potentialUsers, String.class);
        writer.writeString("inputs", task.inputs);
        writer.writeString("outputs", task.outputs);
        writer.writeString("referenceName", task.referenceName);
        writeDate(writer, "lastUpdate", task.lastUpdate);
        writer.writeString("endpoint", task.endpoint);
    }
}
