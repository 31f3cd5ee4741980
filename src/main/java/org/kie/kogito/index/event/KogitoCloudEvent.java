package org.kie.kogito.index.event;

import java.util.Date;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A CloudEvent in its JSON form: specversion, id, source, type, time and the data it carries;
 * other attributes are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class KogitoCloudEvent<T> {
    public String specversion;
    public String id;
    public String source;
    public String type;
    public Date time;
    public T data;
}
