package org.kie.kogito.index.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.infinispan.protostream.MessageMarshaller;

/**
 * Base of the model marshallers: type name from the class, plus the shared date and list conversions.
 * It implements the raw MessageMarshaller, so that the marshallers are beans of the raw BaseMarshaller
 * type that the Infinispan client producer registers.
 */
@SuppressWarnings("rawtypes")
abstract class ModelMarshaller<T> implements MessageMarshaller {

    private final Class<T> javaClass;

    protected ModelMarshaller(Class<T> javaClass) {
        this.javaClass = javaClass;
    }

    @Override
    public Class<? extends T> getJavaClass() {
        return javaClass;
    }

    @Override
    public abstract T readFrom(ProtoStreamReader reader) throws IOException;

    @Override
    @SuppressWarnings("unchecked")
    public void writeTo(ProtoStreamWriter writer, Object value) throws IOException {
        write(writer, (T) value);
    }

    protected abstract void write(ProtoStreamWriter writer, T value) throws IOException;

    @Override
    public String getTypeName() {
        // the schema package is the Java package of the model classes
        return javaClass.getName();
    }

    protected static Date readDate(ProtoStreamReader reader, String fieldName) throws IOException {
        Long millis = reader.readLong(fieldName);
        return millis == null ? null : new Date(millis);
    }

    protected static void writeDate(ProtoStreamWriter writer, String fieldName, Date date) throws IOException {
        writer.writeLong(fieldName, date == null ? null : date.getTime());
    }

    protected static <E> List<E> readList(ProtoStreamReader reader, String fieldName, Class<E> elementClass) throws IOException {
        return reader.readCollection(fieldName, new ArrayList<>(), elementClass);
    }
}
