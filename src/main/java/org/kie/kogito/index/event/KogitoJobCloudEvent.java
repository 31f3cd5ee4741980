package org.kie.kogito.index.event;

import org.kie.kogito.index.model.Job;

/**
 * A job event: its data is the job to index.
 */
public class KogitoJobCloudEvent extends KogitoCloudEvent<Job> {
}
