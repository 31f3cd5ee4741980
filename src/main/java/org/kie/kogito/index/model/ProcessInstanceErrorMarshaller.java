/*
 * Converts a ProcessInstanceError to and from its cache form, giving the ModelMarshaller base the
 * model class. readFrom builds a new object from the two named fields that write stores, so a
 * field added to the model needs a matching line in both methods.
 */
package org.kie.kogito.index.model;

import java.io.IOException;

import javax.enterprise.context.ApplicationScoped;

/** Protostream marshaller of {@link ProcessInstanceError}. */
@ApplicationScoped
public class ProcessInstanceErrorMarshaller extends ModelMarshaller<ProcessInstanceError> {

    public ProcessInstanceErrorMarshaller() {
        super(ProcessInstanceError.class);
    }

    @Override
    public ProcessInstanceError readFrom(ProtoStreamReader reader) throws IOException {
        ProcessInstanceError error = new ProcessInstanceError();
        error.nodeDefinitionId = reader.readString("nodeDefinitionId");
        error.message = reader.readString("message");
        return error;
    }

    @Override
    protected void write(ProtoStreamWriter writer, ProcessInstanceError error) throws IOException {
        writer.writeString("nodeDefinitionId", error.nodeDefinitionId);
        writer.writeString("message", error.message);
    }
}
