package org.kie.kogito.index.event;

import org.kie.kogito.index.model.ProcessInstance;

/**
 * A process-instance event: its data is the process-instance to index.
 */
public class KogitoProcessCloudEvent extends KogitoCloudEvent<ProcessInstance> {
}
