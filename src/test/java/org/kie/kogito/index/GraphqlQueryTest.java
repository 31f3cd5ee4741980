/*
 * Sends events through the Kafka producer of an IndexedService extension and polls the HTTP
 * GraphQL endpoint until the indexed entries appear. list does the polling and size check, and
 * field pulls the queried field's name out of the query. The tests share one service and its
 * caches, so each uses its own ids. The last test checks that bad queries still get a 200 answer.
 */
package org.kie.kogito.index;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

/** The GraphQL queries over HTTP, on events sent through Kafka, and their error answers. */
class GraphqlQueryTest {
    @RegisterExtension
    static final IndexedService service = new IndexedService();

    /**
     * Polls until the query's array has the wanted size, then asserts the size anyway, so that a
     * timeout fails with the whole answer as its message.
     */
    static JsonArray list(String query, int size) throws Exception {
        JsonObject answer = IndexedService.query(query, a -> a.getJsonObject("data").getJsonArray(field(query)).size() == size);
        JsonArray list = answer.getJsonObject("data").getJsonArray(field(query));
        assertEquals(size, list.size(), answer.encode());
        return list;
    }

    /**
     * Takes the text between the two leading characters and the first parenthesis, so "{ Jobs(id:
     * ..." gives Jobs. Every query passed here must therefore start with "{ " and carry arguments.
     */
    static String field(String query) {
        return query.substring(2, query.indexOf('('));
    }

    @Test
    void processInstances() throws Exception {
        service.send("processinstances", "{\"id\":\"p1\",\"processId\":\"travels\",\"state\":5,"
                + "\"start\":\"2021-10-01T10:00:00.000Z\",\"variables\":{\"trip\":{\"city\":\"Rome\"}},"
                + "\"nodes\":[{\"id\":\"n1\",\"name\":\"Book\",\"enter\":\"2021-10-01T10:00:00.000Z\"}],"
                + "\"milestones\":[{\"id\":\"m1\",\"name\":\"Booked\",\"status\":\"ACTIVE\"}],"
                + "\"error\":{\"nodeDefinitionId\":\"n1\",\"message\":\"failed\"}}");
        service.send("processinstances", "{\"id\":\"p2\",\"processId\":\"travels\",\"state\":1}");
        // processId alone matches both p1 and p2.
        list("{ ProcessInstances(processId: \"travels\") { id } }", 2);
        // Adding state 5 narrows the result to p1, since every argument must match.
        JsonObject p1 = list("{ ProcessInstances(processId: \"travels\", state: 5) { id start variables "
                + "nodes { name enter } milestones { status } error { message } } }", 1).getJsonObject(0);
        assertEquals("p1", p1.getString("id"));
        // The start instant sent in the event, as epoch milliseconds through the Long scalar.
        assertEquals(1633082400000L, p1.getLong("start"));
        // variables comes back as the JSON text of the object sent, not as an object.
        assertEquals("{\"trip\":{\"city\":\"Rome\"}}", p1.getString("variables"));
        assertEquals(1633082400000L, p1.getJsonArray("nodes").getJsonObject(0).getLong("enter"));
        assertEquals("ACTIVE", p1.getJsonArray("milestones").getJsonObject(0).getString("status"));
        assertEquals("failed", p1.getJsonObject("error").getString("message"));
        // p1 has state 5, so no entry has both this id and state 1, even though p2 has state 1.
        list("{ ProcessInstances(id: \"p1\", state: 1) { id } }", 0);
    }

    @Test
    void userTaskInstances() throws Exception {
        service.send("usertaskinstances", "{\"id\":\"t1\",\"processInstanceId\":\"p7\",\"state\":\"Ready\","
                + "\"inputs\":{\"a\":1},\"potentialUsers\":[\"mary\"]}");
        service.send("usertaskinstances", "{\"id\":\"t2\",\"processInstanceId\":\"p7\",\"state\":\"Completed\"}");
        list("{ UserTaskInstances(processInstanceId: \"p7\") { id } }", 2);
        JsonObject t1 = list("{ UserTaskInstances(processInstanceId: \"p7\", state: \"Ready\") { id inputs potentialUsers } }", 1)
                .getJsonObject(0);
        // inputs is the string of the object sent, so the expected JSON holds it escaped.
        assertEquals(new JsonObject("{\"id\":\"t1\",\"inputs\":\"{\\\"a\\\":1}\",\"potentialUsers\":[\"mary\"]}"), t1);
    }

    @Test
    void jobs() throws Exception {
        // repeatInterval 10000000000 is beyond the Int maximum of 2147483647, so this checks that
        // the Long scalar carries the full value.
        service.send("jobs", "{\"id\":\"j1\",\"processInstanceId\":\"p8\",\"status\":\"SCHEDULED\","
                + "\"expirationTime\":\"2021-10-01T10:00:00.000Z\",\"repeatInterval\":10000000000,\"retries\":2}");
        service.send("jobs", "{\"id\":\"j2\",\"processInstanceId\":\"p8\",\"status\":\"EXECUTED\"}");
        list("{ Jobs(processInstanceId: \"p8\") { id } }", 2);
        JsonObject j1 = list("{ Jobs(id: \"j1\", status: \"SCHEDULED\") { id expirationTime repeatInterval retries } }", 1)
                .getJsonObject(0);
        assertEquals(new JsonObject().put("id", "j1").put("expirationTime", 1633082400000L)
                .put("repeatInterval", 10000000000L).put("retries", 2), j1);
        // The same endpoint also answers GET, with the query URL-encoded as a parameter.
        String get = "/graphql?query=" + URLEncoder.encode("{ Jobs(id: \"j2\") { status } }", StandardCharsets.UTF_8);
        assertEquals("{\"data\":{\"Jobs\":[{\"status\":\"EXECUTED\"}]}}", TestService.send("GET", get, null).body());
    }

    @Test
    void errorsAreAnswered() throws Exception {
        // One query names an unknown field; the other breaks off mid-syntax.
        for (String query : new String[] { "{ Jobs { nope } }", "{ Jobs(" }) {
            HttpResponse<String> answer = TestService.send("POST", "/graphql", new JsonObject().put("query", query).encode(),
                    "Content-Type", "application/json");
            assertEquals(200, answer.statusCode(), answer.body());
            assertTrue(new JsonObject(answer.body()).getJsonArray("errors").size() > 0, answer.body());
        }
    }
}
