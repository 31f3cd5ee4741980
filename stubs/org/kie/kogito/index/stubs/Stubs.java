// Stand-in for the outside servers of a manual run: starts the Kafka broker, Infinispan
// server and sign-in server stand-ins in one process, until the process is stopped.
package org.kie.kogito.index.stubs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Starts {@link KafkaStub} (port from {@code stubs.kafka.port}, default 9092),
 * {@link InfinispanStub} ({@code stubs.infinispan.port}, default 11222) and
 * {@code SignInStub} ({@code stubs.signin.port}, default 8180), prints where each listens
 * and stays in the foreground; stopping the process closes them.
 */
public final class Stubs {

    private Stubs() {
    }

    public static void main(String[] args) throws Exception {
        List<AutoCloseable> running = Collections.synchronizedList(new ArrayList<>());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> closeAll(running), "stubs-shutdown"));

        KafkaStub kafka = KafkaStub.start(Integer.getInteger("stubs.kafka.port", 9092));
        running.add(kafka);
        System.out.println("Kafka broker stand-in listening on " + kafka.bootstrapServers());

        InfinispanStub infinispan = InfinispanStub.start(Integer.getInteger("stubs.infinispan.port", 11222));
        running.add(infinispan);
        System.out.println("Infinispan (Hot Rod) stand-in listening on " + infinispan.serverList());

        SignInStub signIn = SignInStub.start(Integer.getInteger("stubs.signin.port", 8180));
        running.add(signIn);
        System.out.println("Sign-in stand-in listening on " + signIn.issuer());

        Thread.currentThread().join();
    }

    private static void closeAll(List<AutoCloseable> running) {
        for (int i = running.size() - 1; i >= 0; i--) {
            try {
                running.get(i).close();
            } catch (Exception e) {
                System.err.println("Failed to stop " + running.get(i) + ": " + e);
            }
        }
    }
}
