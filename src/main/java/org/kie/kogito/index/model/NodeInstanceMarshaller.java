/*
 * Converts a NodeInstance to and from a protostream message: strings are copied by name, and the
 * enter and exit dates pass through the base class as epoch milliseconds, with a null date passed
 * on as a null Long.
 */
package org.kie.kogito.index.model;

import java.io.IOException;

import javax.enterprise.context.ApplicationScoped;

/** Protostream marshaller of {@link NodeInstance}. */
@ApplicationScoped
public class NodeInstanceMarshaller extends ModelMarshaller<NodeInstance> {

    public NodeInstanceMarshaller() {
        super(NodeInstance.class);
    }

    /**
     * readFrom and write must name the same fields; one left out of either is lost on a round
     * trip.
     */
    @Override
    public NodeInstance readFrom(ProtoStreamReader reader) throws IOException {
        NodeInstance node = new NodeInstance();
        node.id = reader.readString("id");
        node.name = reader.readString("name");
        node.type = reader.readString("type");
        node.enter = readDate(reader, "enter");
        node.exit = readDate(reader, "exit");
        node.definitionId = reader.readString("definitionId");
        node.nodeId = reader.readString("nodeId");
        return node;
    }

    @Override
    protected void write(ProtoStreamWriter writer, NodeInstance node) throws IOException {
        writer.writeString("id", node.id);
        writer.writeString("name", node.name);
        writer.writeString("type", node.type);
        // An unset exit date is written as a null Long and read back as null.
        writeDate(writer, "enter", node.enter);
        writeDate(writer, "exit", node.exit);
        writer.writeString("definitionId", node.definitionId);
        writer.writeString("nodeId", node.nodeId);
    }
}
