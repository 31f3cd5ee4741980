// Stand-in for an Infinispan server: a real embedded Infinispan 12 cache manager behind a
// real Hot Rod server, with remote query (protobuf schemas, indexing) and admin operations.
package org.kie.kogito.index.stubs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.infinispan.configuration.global.GlobalConfigurationBuilder;
import org.infinispan.configuration.internal.PrivateGlobalConfigurationBuilder;
import org.infinispan.globalstate.ConfigurationStorage;
import org.infinispan.manager.DefaultCacheManager;
import org.infinispan.server.core.admin.embeddedserver.EmbeddedServerAdminOperationHandler;
import org.infinispan.server.hotrod.HotRodServer;
import org.infinispan.server.hotrod.configuration.HotRodServerConfigurationBuilder;

/**
 * Runs an Infinispan cache manager and a Hot Rod server inside this JVM, listening on
 * {@code localhost:<port>} without authentication. Global state (file stores, filesystem
 * indexes, caches created by clients) lives in a fresh temporary directory. Clients may
 * register .proto schemas in the {@code ___protobuf_metadata} cache, create caches from
 * XML configurations and run remote queries. {@link #close()} stops it and deletes the data.
 */
public final class InfinispanStub implements AutoCloseable {

    private final Path dir;
    private final DefaultCacheManager cacheManager;
    private final HotRodServer server;

    private InfinispanStub(Path dir, DefaultCacheManager cacheManager, HotRodServer server) {
        this.dir = dir;
        this.cacheManager = cacheManager;
        this.server = server;
    }

    /**
     * Starts the cache manager and the Hot Rod server.
     *
     * @param port Hot Rod port on localhost (11222 as usual; 0 picks a free one)
     */
    public static InfinispanStub start(int port) throws IOException {
        Path dir = Files.createTempDirectory("infinispan-stub");
        GlobalConfigurationBuilder global = new GlobalConfigurationBuilder().nonClusteredDefault();
        global.globalState().enable()
                .persistentLocation(dir.resolve("data").toString())
                .sharedPersistentLocation(dir.resolve("data").toString())
                .temporaryLocation(dir.resolve("tmp").toString())
                .configurationStorage(ConfigurationStorage.OVERLAY);
        // Server mode, as in a real server: indexed caches store protobuf and are indexed by
        // protobuf message type rather than by Java class.
        global.addModule(PrivateGlobalConfigurationBuilder.class).serverMode(true);
        DefaultCacheManager cacheManager = new DefaultCacheManager(global.build());
        try {
            HotRodServerConfigurationBuilder hotRod = new HotRodServerConfigurationBuilder()
                    .host("localhost")
                    .port(port)
                    .adminOperationsHandler(new EmbeddedServerAdminOperationHandler());
            HotRodServer server = new HotRodServer();
            server.start(hotRod.build(), cacheManager);
            return new InfinispanStub(dir, cacheManager, server);
        } catch (RuntimeException | Error e) {
            cacheManager.stop();
            KafkaStub.delete(dir);
            throw e;
        }
    }

    /** Value for a Hot Rod client's server list, e.g. {@code infinispan.client.hotrod.server_list}. */
    public String serverList() {
        return "localhost:" + port();
    }

    /** Port the Hot Rod server listens on. */
    public int port() {
        return server.getTransport().getPort();
    }

    /** Stops the Hot Rod server and the cache manager, then deletes their data. */
    @Override
    public void close() {
        try {
            server.stop();
        } finally {
            cacheManager.stop();
            KafkaStub.delete(dir);
        }
    }
}
