/*
 * Reads and writes a Milestone's three strings under the names id, name and status, in the same
 * order both ways; the base class takes the type name from Milestone's class name.
 */
package org.kie.kogito.index.model;

import java.io.IOException;

import javax.enterprise.context.ApplicationScoped;

/** Protostream marshaller of {@link Milestone}. */
@ApplicationScoped
public class MilestoneMarshaller extends ModelMarshaller<Milestone> {

    public MilestoneMarshaller() {
        super(Milestone.class);
    }

    /**
     * Each call builds a fresh Milestone; a field missing from the message stays null.
     */
    @Override
    public Milestone readFrom(ProtoStreamReader reader) throws IOException {
        Milestone milestone = new Milestone();
        milestone.id = reader.readString("id");
        milestone.name = reader.readString("name");
        milestone.status = reader.readString("status");
        return milestone;
    }

    @Override
    protected void write(ProtoStreamWriter writer, Milestone milestone) throws IOException {
        writer.writeString("id", milestone.id);
        writer.writeString("name", milestone.name);
        writer.writeString("status", milestone.status);
    }
}
