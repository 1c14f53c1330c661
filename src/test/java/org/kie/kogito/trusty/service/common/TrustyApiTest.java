/*
 * Starts a Kafka broker and the service once for the class, then publishes CloudEvents on the
 * tracing and explainability topics and checks what the REST API serves. Ids, searches and the
 * model namespace all carry the random RUN prefix, so records left on the broker by earlier runs
 * don't match. The service consumes events asynchronously, so the tests poll with await.
 */
package org.kie.kogito.trusty.service.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.Socket;
import java.time.Duration;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.kafka.common.serialization.StringSerializer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The REST API over data that arrives through a real Kafka broker, started here with kafka/run.sh. */
public class TrustyApiTest {
    /**
     * Eight characters of a random UUID, used in execution ids, the model namespace and the
     * consumer group id.
     */
    static final String RUN = UUID.randomUUID().toString().substring(0, 8);
    static Process kafka;
    static TrustyServiceProcess service;
    static KafkaProducer<String, String> producer;

    @BeforeAll
    static void start() throws Exception {
        kafka = new ProcessBuilder("bash", "kafka/run.sh").redirectErrorStream(true).redirectOutput(new File("target/kafka.log")).start();
        // Waits up to 180 seconds for port 9092 to accept a connection; until the deadline, a
        // refused connection throws and is retried.
        await(() -> {
            try (Socket socket = new Socket("localhost", 9092)) {
                return true;
            }
        }, 180);
        service = new TrustyServiceProcess(8184);
        // Events are sent only once every readiness check reports 200, up to 90 seconds.
        await(() -> service.get("/q/health/ready").statusCode() == 200, 90);
        producer = new KafkaProducer<>(Map.of("bootstrap.servers", "localhost:9092"), new StringSerializer(), new StringSerializer());
    }

    @AfterAll
    static void stop() throws Exception {
        producer.close();
        service.close();
        kafka.toHandle().destroy();
    }

    /**
     * Calls condition every 200 ms until it returns true. Before the deadline an exception is
     * swallowed; after it, the exception is rethrown and a false result fails with "timed out".
     * For example, seconds 30 sets the deadline 30000 ms from now.
     */
    static void await(Callable<Boolean> condition, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            try {
                if (condition.call()) {
                    return;
                }
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
            }
            assertTrue(System.currentTimeMillis() < end, "timed out");
            Thread.sleep(200);
        }
    }

    static void send(String topic, String data) {
        // Wraps data in a CloudEvent 1.0 envelope with a fresh id, whose source is later expected
        // back as serviceUrl; flush makes sure the record has been sent before this returns.
        producer.send(new ProducerRecord<>(topic, "{\"specversion\":\"1.0\",\"id\":\"" + UUID.randomUUID()
                + "\",\"source\":\"http://localhost:8090/loan\",\"type\":\"event\",\"data\":" + data + "}"));
        producer.flush();
    }

    /**
     * Publishes a trace with input Age 30 and output Approved with status SUCCEEDED, for model
     * loan in namespace ns-RUN, and returns the id for chaining.
     */
    static String trace(String executionId, long timestamp) {
        send("kogito-tracing-decision", "{\"header\":{\"executionId\":\"" + executionId + "\",\"startTimestamp\":" + timestamp
                + ",\"modelName\":\"loan\",\"modelNamespace\":\"ns-" + RUN + "\"},\"inputs\":[{\"id\":\"i1\",\"name\":\"Age\",\"value\":30}],"
                + "\"outputs\":[{\"id\":\"o1\",\"name\":\"Approved\",\"status\":\"SUCCEEDED\",\"value\":true}]}");
        return executionId;
    }

    /**
     * Waits up to 30 seconds for path to answer 200, then fetches it once more and returns that
     * body.
     */
    static String stored(String path) throws Exception {
        await(() -> service.get(path).statusCode() == 200, 30);
        return service.get(path).body();
    }

    @Test
    void traceEventIsStoredThenExplained() throws Exception {
        String id = trace("trace-" + RUN, 1_700_000_000_000L);
        assertTrue(stored("/executions?search=trace-" + RUN).contains("\"total\":1"));
        // A new group id reading from the earliest offset also sees requests published before it
        // subscribed.
        try (KafkaConsumer<String, String> consumer = new KafkaConsumer<>(Map.of("bootstrap.servers", "localhost:9092", "group.id", RUN,
                "auto.offset.reset", "earliest"), new StringDeserializer(), new StringDeserializer())) {
            consumer.subscribe(java.util.List.of("trusty-explainability-request"));
            await(() -> {
                // Requests from other tests share this topic, so a record counts only if it
                // carries this execution id.
                for (ConsumerRecord<String, String> record : consumer.poll(Duration.ofMillis(500))) {
                    if (record.value().contains("\"executionId\":\"" + id + "\"")) {
                        assertTrue(record.value().contains("\"type\":\"LIME\""), record.value());
                        assertTrue(record.value().contains("\"serviceUrl\":\"http://localhost:8090/loan\""), record.value());
                        return true;
                    }
                }
                return false;
            }, 30);
        }
    }

    @Test
    void modelEventServesTheModelOfItsExecutions() throws Exception {
        // The model carries the same name and namespace as the trace that follows, and that
        // execution's model endpoint must then serve this definition.
        send("kogito-tracing-model", "{\"name\":\"loan\",\"namespace\":\"ns-" + RUN + "\",\"definition\":\"<definitions/>\"}");
        String id = trace("model-" + RUN, 1_700_000_000_000L);
        assertTrue(stored("/executions/" + id + "/model").contains("<definitions/>"));
    }

    @Test
    void malformedEventIsSkipped() throws Exception {
        // A raw non-JSON record, then a valid envelope with a null header; a later trace still
        // being stored shows that both were skipped.
        producer.send(new ProducerRecord<>("kogito-tracing-decision", "not json"));
        send("kogito-tracing-decision", "{\"header\":null}");
        String id = trace("after-" + RUN, 1_700_000_000_000L);
        stored("/executions/decisions/" + id);
    }

    @Test
    void executionsArePagedFilteredAndNewestFirst() throws Exception {
        // Three matching traces with rising timestamps, plus one with another prefix that the
        // search must leave out.
        trace("page-" + RUN + "-old", 1_600_000_000_000L);
        trace("page-" + RUN + "-mid", 1_650_000_000_000L);
        trace("page-" + RUN + "-new", 1_700_000_000_000L);
        trace("other-" + RUN, 1_650_000_000_000L);
        String search = "/executions?search=page-" + RUN;
        await(() -> service.get(search).body().contains("\"total\":3"), 30);
        String all = service.get(search).body();
        assertTrue(all.indexOf("-new") < all.indexOf("-mid") && all.indexOf("-mid") < all.indexOf("-old"), all);
        String page = service.get(search + "&limit=1&offset=1").body();
        // limit 1 with offset 1 gives the second newest alone, while total still counts all three
        // matches.
        assertTrue(page.contains("-mid") && !page.contains("-new") && !page.contains("-old") && page.contains("\"total\":3"), page);
        String range = service.get(search + "&from=2022-01-01T00:00:00Z&to=2023-01-01T00:00:00Z").body();
        // Of the three timestamps, only the middle one, 1_650_000_000_000 ms, falls inside this
        // range.
        assertTrue(range.contains("-mid") && !range.contains("-new") && !range.contains("-old"), range);
        assertEquals(400, service.get(search + "&from=yesterday").statusCode());
    }

    @Test
    void decisionsApiAnswersHeaderInputsAndOutcomes() throws Exception {
        String path = "/executions/decisions/" + trace("decision-" + RUN, 1_700_000_000_000L);
        assertTrue(stored(path).contains("\"hasSucceeded\":true"));
        assertTrue(service.get(path + "/structuredInputs").body().contains("\"name\":\"Age\""));
        assertTrue(service.get(path + "/outcomes").body().contains("\"name\":\"Approved\""));
        assertTrue(service.get(path + "/outcomes/o1").body().contains("\"status\":\"SUCCEEDED\""));
        assertEquals(404, service.get(path + "/outcomes/missing").statusCode());
        assertEquals(404, service.get("/executions/decisions/missing").statusCode());
    }

    @Test
    void explainabilityApiServesSalienciesAndCounterfactuals() throws Exception {
        String id = trace("explain-" + RUN, 1_700_000_000_000L);
        String path = "/executions/decisions/" + id + "/explanations/";
        stored("/executions/decisions/" + id);
        // No LIME result has arrived for this execution yet, so saliencies answers 404 until the
        // result below is consumed.
        assertEquals(404, service.get(path + "saliencies").statusCode());
        send("trusty-explainability-result", "{\"type\":\"LIME\",\"executionId\":\"" + id + "\",\"status\":\"SUCCEEDED\",\"saliencies\":[{\"outcomeName\":\"Approved\"}]}");
        assertTrue(stored(path + "saliencies").contains("\"outcomeName\":\"Approved\""));

        // Differs from the accepted request below only in its empty goals and in a range with no
        // upperBound, and must be refused with 400.
        assertEquals(400, service.post(path + "counterfactuals", "{\"goals\":[],\"searchDomains\":{\"Age\":{\"type\":\"RANGE\",\"lowerBound\":18}}}").statusCode());
        String created = service.post(path + "counterfactuals", "{\"goals\":[{\"name\":\"Approved\",\"value\":true}],"
                + "\"searchDomains\":{\"Age\":{\"type\":\"RANGE\",\"lowerBound\":18,\"upperBound\":99}}}").body();
        String counterfactualId = created.replaceAll(".*\"counterfactualId\":\"([^\"]+)\".*", "$1");
        assertTrue(service.get(path + "counterfactuals").body().contains(counterfactualId), created);
        // A FINAL-stage solution for the same execution and counterfactualId must then appear on
        // that counterfactual's endpoint.
        send("trusty-explainability-result", "{\"type\":\"COUNTERFACTUAL\",\"executionId\":\"" + id + "\",\"status\":\"SUCCEEDED\",\"counterfactualId\":\""
                + counterfactualId + "\",\"solutionId\":\"s1\",\"stage\":\"FINAL\",\"inputs\":[{\"name\":\"Age\",\"value\":40}]}");
        await(() -> service.get(path + "counterfactuals/" + counterfactualId).body().contains("\"solutionId\":\"s1\""), 30);
        assertEquals(404, service.get(path + "counterfactuals/missing").statusCode());
    }
}
