/*
 * Checks that JSON events sent through the IndexedService extension end up in the Infinispan
 * caches. Each cache is named after the event kind and is read back through the service's own
 * RemoteCacheManager bean. The extension receives one job event at construction, and the first
 * test waits for it without sending anything. The other tests send events with service.send and
 * poll the cache until the stored entry, turned into a JSON tree, equals the expected tree.
 * Polling makes 300 tries at 100 ms, so a test gives up after about 30 seconds.
 */
package org.kie.kogito.index.messaging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import java.util.Map;

import org.infinispan.client.hotrod.RemoteCacheManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.kie.kogito.index.IndexedService;
import org.kie.kogito.index.model.Job;
import org.kie.kogito.index.model.ProcessInstance;
import org.kie.kogito.index.model.UserTaskInstance;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.quarkus.arc.Arc;

/** Events sent to the stand-in broker end up in the stand-in Infinispan caches, read back through the service's client. */
class ReactiveMessagingEventConsumerTest {
    @RegisterExtension
    static final IndexedService service = new IndexedService(Map.of("jobs", "{\"id\":\"job-0\",\"status\":\"SCHEDULED\"}"));

    @Test
    void eventsSentBeforeTheStartAreIndexed() throws Exception {
        RemoteCacheManager cacheManager = Arc.container().instance(RemoteCacheManager.class).get();
        // Stops polling as soon as job-0 appears, or after 300 × 100 ms = 30 s.
        for (int i = 0; i < 300 && cacheManager.getCache("jobs").get("job-0") == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull(cacheManager.getCache("jobs").get("job-0"));
    }

    @Test
    void eventsWithNothingToIndexAreSkipped() throws Exception {
        // A JSON null, an event without an id and malformed JSON come first; the test then only
        // waits for the valid pi-2 event, so a consumer that stalled on bad input would time out
        // here.
        service.send("processinstances", "null");
        service.send("processinstances", "{\"processId\":\"travels\"}");
        service.send("processinstances", "{");
        assertIndexed("processinstances", "pi-2", "{\"id\":\"pi-2\",\"roles\":[],\"nodes\":[],\"addons\":[],\"milestones\":[]}",
                ProcessInstance.class);
    }

    @Test
    void processInstanceEventsAreIndexedAndReplaced() throws Exception {
        String data = "{\"id\":\"pi-1\",\"processId\":\"travels\",\"processName\":\"Travels\",\"state\":1,"
                + "\"start\":\"2021-09-01T10:00:00.000Z\",\"roles\":[\"admin\"],\"addons\":[\"infinispan\"],"
                + "\"endpoint\":\"http://localhost:8090/travels\",\"businessKey\":\"BK-1\","
                + "\"variables\":{\"traveller\":{\"name\":\"Jan\"}},\"error\":{\"nodeDefinitionId\":\"n1\",\"message\":\"failed\"},"
                + "\"nodes\":[{\"id\":\"n-1\",\"name\":\"Start\",\"type\":\"StartNode\",\"enter\":\"2021-09-01T10:00:00.000Z\","
                + "\"exit\":\"2021-09-01T10:00:01.000Z\",\"definitionId\":\"_1\",\"nodeId\":\"1\"}],"
                + "\"milestones\":[{\"id\":\"m-1\",\"name\":\"Booked\",\"status\":\"AVAILABLE\"}]}";
        assertIndexed("processinstances", "pi-1", data, ProcessInstance.class);
        // The second event has the same id and only state changed from 1 to 2. The wait loop keeps
        // polling until the entry equals the new expected tree, so an entry that was not replaced
        // ends in a failed comparison.
        assertIndexed("processinstances", "pi-1", data.replace("\"state\":1", "\"state\":2"),
                ProcessInstance.class);
    }

    @Test
    void userTaskEventsAreIndexedAndReplaced() throws Exception {
        String data = "{\"id\":\"ut-1\",\"name\":\"Approve\",\"description\":\"Approve the travel\",\"priority\":\"1\","
                + "\"processInstanceId\":\"pi-1\",\"processId\":\"travels\",\"state\":\"Ready\",\"actualOwner\":\"jan\","
                + "\"potentialGroups\":[\"managers\"],\"potentialUsers\":[\"jan\"],\"adminGroups\":[\"admins\"],"
                + "\"adminUsers\":[],\"excludedUsers\":[\"bob\"],\"started\":\"2021-09-01T10:00:00.000Z\","
                + "\"inputs\":{\"trip\":\"Paris\"},\"outputs\":{},\"referenceName\":\"approve\"}";
        assertIndexed("usertaskinstances", "ut-1", data, UserTaskInstance.class);
        assertIndexed("usertaskinstances", "ut-1",
                data.replace("\"Ready\"", "\"Completed\""), UserTaskInstance.class);
    }

    @Test
    void jobEventsAreIndexedAndReplaced() throws Exception {
        String data = "{\"id\":\"job-1\",\"processId\":\"travels\",\"processInstanceId\":\"pi-1\","
                + "\"expirationTime\":\"2021-09-01T11:00:00.000Z\",\"priority\":5,\"repeatInterval\":1000,"
                + "\"repeatLimit\":3,\"retries\":0,\"status\":\"SCHEDULED\",\"executionCounter\":0,\"nodeInstanceId\":\"n-1\"}";
        assertIndexed("jobs", "job-1", data, Job.class);
        assertIndexed("jobs", "job-1", data.replace("SCHEDULED", "EXECUTED"), Job.class);
    }

    /** Sends the data in a CloudEvent and waits until the cache holds exactly what the data carried. */
    static void assertIndexed(String kind, String id, String data, Class<?> type) throws Exception {
        ObjectMapper mapper = Arc.container().instance(ObjectMapper.class).get();
        service.send(kind, data);
        // The expected tree comes from reading the data into the model type and writing it back
        // out. Fields and formats therefore pass through the same mapping as the cached object,
        // and the comparison is on the model's view, not on the raw string.
        JsonNode expected = mapper.valueToTree(mapper.readValue(data, type));
        RemoteCacheManager cacheManager = Arc.container().instance(RemoteCacheManager.class).get();
        JsonNode actual = null;
        // Sleeps before each read and ends on the first match or after 300 tries.
        for (int i = 0; i < 300 && !expected.equals(actual); i++) {
            Thread.sleep(100);
            // Cache names equal the event kind, e.g. jobs for Job events.
            Object entry = cacheManager.getCache(kind).get(id);
            actual = entry == null ? null : mapper.valueToTree(entry);
        }
        // Separates "never stored" from "stored but different"; in the second case assertEquals
        // shows both trees.
        if (actual == null) {
            fail("not indexed: " + data);
        }
        assertEquals(expected, actual);
    }
}
