package org.kie.kogito.index.event;

import org.kie.kogito.index.model.UserTaskInstance;

/**
 * A user-task-instance event: its data is the user-task-instance to index.
 */
public class KogitoUserTaskCloudEvent extends KogitoCloudEvent<UserTaskInstance> {
}
