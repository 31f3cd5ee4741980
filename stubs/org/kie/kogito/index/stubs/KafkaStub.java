// Stand-in for a Kafka broker: the real Kafka 2.8 broker (kafka_2.13) and a ZooKeeper
// server, both embedded in this JVM, with their data in a fresh temporary directory.
package org.kie.kogito.index.stubs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Properties;
import java.util.stream.Stream;

import org.apache.kafka.common.network.ListenerName;
import org.apache.kafka.common.security.auth.SecurityProtocol;
import org.apache.kafka.common.utils.Time;
import org.apache.zookeeper.server.ServerCnxnFactory;
import org.apache.zookeeper.server.ZooKeeperServer;

import kafka.server.KafkaConfig;
import kafka.server.KafkaServer;
import scala.Option;

/**
 * Runs a single Kafka broker and the ZooKeeper it needs inside this JVM.
 * The broker listens on {@code localhost:<port>} (PLAINTEXT, no authentication),
 * ZooKeeper on a free port. Topics are created on first use with one partition and
 * replication factor 1. {@link #close()} stops both and deletes their data.
 */
public final class KafkaStub implements AutoCloseable {

    private final Path dir;
    private final ServerCnxnFactory zookeeper;
    private final KafkaServer broker;
    private final int port;

    private KafkaStub(Path dir, ServerCnxnFactory zookeeper, KafkaServer broker, int port) {
        this.dir = dir;
        this.zookeeper = zookeeper;
        this.broker = broker;
        this.port = port;
    }

    /**
     * Starts ZooKeeper and the broker.
     *
     * @param port broker port on localhost (9092 as usual; 0 picks a free one)
     */
    public static KafkaStub start(int port) throws IOException, InterruptedException {
        Path dir = Files.createTempDirectory("kafka-stub");
        ServerCnxnFactory zookeeper = null;
        try {
            ZooKeeperServer zkServer = new ZooKeeperServer(
                    dir.resolve("zookeeper").toFile(), dir.resolve("zookeeper").toFile(), 500);
            zookeeper = ServerCnxnFactory.createFactory(new InetSocketAddress("localhost", 0), 100);
            zookeeper.startup(zkServer);

            Properties props = new Properties();
            props.put("broker.id", "0");
            props.put("zookeeper.connect", "localhost:" + zookeeper.getLocalPort());
            props.put("listeners", "PLAINTEXT://localhost:" + port);
            props.put("log.dirs", dir.resolve("kafka").toString());
            props.put("auto.create.topics.enable", "true");
            props.put("num.partitions", "1");
            props.put("default.replication.factor", "1");
            props.put("offsets.topic.replication.factor", "1");
            props.put("offsets.topic.num.partitions", "1");
            props.put("transaction.state.log.replication.factor", "1");
            props.put("transaction.state.log.min.isr", "1");
            props.put("group.initial.rebalance.delay.ms", "0");
            props.put("log.cleaner.dedupe.buffer.size", String.valueOf(2 * 1024 * 1024));
            props.put("controlled.shutdown.enable", "false");

            KafkaServer broker = new KafkaServer(new KafkaConfig(props), Time.SYSTEM, Option.empty(), false);
            broker.startup();
            int boundPort = broker.boundPort(ListenerName.forSecurityProtocol(SecurityProtocol.PLAINTEXT));
            return new KafkaStub(dir, zookeeper, broker, boundPort);
        } catch (RuntimeException | Error e) {
            if (zookeeper != null) {
                zookeeper.shutdown();
            }
            delete(dir);
            throw e;
        }
    }

    /** The value for a client's {@code bootstrap.servers}. */
    public String bootstrapServers() {
        return "localhost:" + port;
    }

    /** Stops the broker and ZooKeeper, then deletes their data. */
    @Override
    public void close() {
        try {
            broker.shutdown();
            broker.awaitShutdown();
        } finally {
            zookeeper.shutdown();
            delete(dir);
        }
    }

    static void delete(Path dir) {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> paths = Files.walk(dir)) {
            paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
