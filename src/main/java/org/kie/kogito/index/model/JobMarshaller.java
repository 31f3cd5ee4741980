/*
 * Maps a Job to and from a protostream message field by field: readFrom builds a new Job from
 * named fields, write emits the same names in the same order, and the base class routes writeTo to
 * write. Dates travel as epoch milliseconds through readDate and writeDate, and the numbers are
 * boxed, so an unset value stays null rather than zero.
 */
package org.kie.kogito.index.model;

import java.io.IOException;

import javax.enterprise.context.ApplicationScoped;

/** Protostream marshaller of {@link Job}. */
@ApplicationScoped
public class JobMarshaller extends ModelMarshaller<Job> {

    /**
     * Sets Job as the Java class, whose name the base class also uses as the protobuf type name.
     */
    public JobMarshaller() {
        super(Job.class);
    }

    /**
     * A field added to Job is only persisted if it is read here and written in write under the
     * same name.
     */
    @Override
    public Job readFrom(ProtoStreamReader reader) throws IOException {
        Job job = new Job();
        job.id = reader.readString("id");
        job.processId = reader.readString("processId");
        job.processInstanceId = reader.readString("processInstanceId");
        job.rootProcessId = reader.readString("rootProcessId");
        job.rootProcessInstanceId = reader.readString("rootProcessInstanceId");
        // Example: a stored 1000 comes back as new Date(1000); an absent value as null.
        job.expirationTime = readDate(reader, "expirationTime");
        job.priority = reader.readInt("priority");
        job.callbackEndpoint = reader.readString("callbackEndpoint");
        job.repeatInterval = reader.readLong("repeatInterval");
        job.repeatLimit = reader.readInt("repeatLimit");
        job.scheduledId = reader.readString("scheduledId");
        job.retries = reader.readInt("retries");
        job.status = reader.readString("status");
        job.lastUpdate = readDate(reader, "lastUpdate");
        job.executionCounter = reader.readInt("executionCounter");
        job.endpoint = reader.readString("endpoint");
        job.nodeInstanceId = reader.readString("nodeInstanceId");
        return job;
    }

    @Override
    protected void write(ProtoStreamWriter writer, Job job) throws IOException {
        writer.writeString("id", job.id);
        writer.writeString("processId", job.processId);
        writer.writeString("processInstanceId", job.processInstanceId);
        writer.writeString("rootProcessId", job.rootProcessId);
        writer.writeString("rootProcessInstanceId", job.rootProcessInstanceId);
        writeDate(writer, "expirationTime", job.expirationTime);
        writer.writeInt("priority", job.priority);
        writer.writeString("callbackEndpoint", job.callbackEndpoint);
        writer.writeLong("repeatInterval", job.repeatInterval);
        writer.writeInt("repeatLimit", job.repeatLimit);
        writer.writeString("scheduledId", job.scheduledId);
        writer.writeInt("retries", job.retries);
        writer.writeString("status", job.status);
        writeDate(writer, "lastUpdate", job.lastUpdate);
        writer.writeInt("executionCounter", job.executionCounter);
        writer.writeString("endpoint", job.endpoint);
        writer.writeString("nodeInstanceId", job.nodeInstanceId);
    }
}
