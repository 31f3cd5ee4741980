/*
 * Reads the bean list into an ordered set of class names and a list of config roots, then adds the
 * synthetic beans' qualifier annotations. It indexes every named class from the class path and
 * runs ArC's BeanProcessor over that index. A registrar adds one bean per SYNTHETIC entry, whose
 * creator reads ArcRecorder.supplierMap, and one singleton per config root, whose creator reads
 * the matching static field of Config. Resources reach disk through write as they are produced,
 * and the collected bytecode transformers are applied last by transform.
 */
package io.quarkus.runner;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import javax.enterprise.inject.CreationException;

import org.jboss.jandex.ArrayType;
import org.jboss.jandex.DotName;
import org.jboss.jandex.IndexView;
import org.jboss.jandex.Indexer;
import org.jboss.jandex.Type;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;

import io.quarkus.arc.processor.BeanArchives;
import io.quarkus.arc.processor.BeanConfigurator;
import io.quarkus.arc.processor.BeanProcessor;
import io.quarkus.arc.processor.BuiltinScope;
import io.quarkus.arc.processor.BytecodeTransformer;
import io.quarkus.arc.processor.ResourceOutput;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.gizmo.FieldDescriptor;
import io.quarkus.gizmo.MethodCreator;
import io.quarkus.gizmo.MethodDescriptor;
import io.quarkus.gizmo.ResultHandle;
import io.quarkus.runtime.generated.Config;

/**
 * Generates the ArC bean classes at build time, as the Quarkus build would: it indexes the bean
 * classes of a list, registers the synthetic beans that the startup tasks fill through
 * ArcRecorder.supplierMap and the config roots of {@link Config} as beans, and writes the generated
 * classes, the classes ArC rewrites and META-INF/services/io.quarkus.arc.ComponentsProvider into the
 * output folder.
 * <p>
 * Usage: {@code BeanGenerator <output folder> <bean list>}. A line of the list is a class name, or
 * {@code archive:<class>} for every class of the jar holding that class, or {@code config:<class>} for
 * a config root; {@code #} starts a comment.
 */
public class BeanGenerator {

    /** A synthetic bean whose instance comes from ArcRecorder.supplierMap under its identifier. */
    record Synthetic(String id, String implementation, BuiltinScope scope, Type[] types, String... qualifiers) {
        /**
         * The short form makes the implementation class the only bean type and adds no qualifiers.
         */
        Synthetic(String id, String implementation, BuiltinScope scope) {
            this(id, implementation, scope, new Type[] { type(implementation) });
        }
    }

    /** The identifiers of SyntheticBeansProcessor$initStatic and $initRuntime. */
    static final List<Synthetic> SYNTHETIC = List.of(
            new Synthetic("io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c",
                    "io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext",
                    BuiltinScope.DEPENDENT),
            new Synthetic("io_quarkus_qute_runtime_QuteRecorder$QuteContext_97d170e1550eee4afc0af065b78cda302a97674c",
                    "io.quarkus.qute.runtime.QuteRecorder$QuteContext", BuiltinScope.DEPENDENT),
            new Synthetic("io_quarkus_qute_runtime_MessageBundleRecorder$BundleContext_97d170e1550eee4afc0af065b78cda302a97674c",
                    "io.quarkus.qute.runtime.MessageBundleRecorder$BundleContext", BuiltinScope.DEPENDENT),
            new Synthetic("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                    "io.quarkus.jackson.runtime.JacksonConfigSupport", BuiltinScope.DEPENDENT),
            new Synthetic("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d",
                    "io.netty.channel.EventLoopGroup", BuiltinScope.SINGLETON,
                    new Type[] { type("io.netty.channel.EventLoopGroup") }, "io.quarkus.netty.BossEventLoopGroup"),
            new Synthetic("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0",
                    "io.netty.channel.EventLoopGroup", BuiltinScope.SINGLETON,
                    new Type[] { type("io.netty.channel.EventLoopGroup") }, "io.quarkus.netty.MainEventLoopGroup"),
            new Synthetic("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", "io.vertx.core.Vertx",
                    BuiltinScope.SINGLETON),
            new Synthetic("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c",
                    "io.vertx.mutiny.ext.web.Router", BuiltinScope.APPLICATION),
            new Synthetic("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", "io.vertx.ext.web.Router",
                    BuiltinScope.APPLICATION),
            new Synthetic("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c",
                    "io.smallrye.context.SmallRyeManagedExecutor", BuiltinScope.APPLICATION,
                    new Type[] { type("io.smallrye.context.SmallRyeManagedExecutor"),
                            type("org.eclipse.microprofile.context.ManagedExecutor") }),
            new Synthetic("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c",
                    "io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism", BuiltinScope.SINGLETON,
                    new Type[] { type("io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism") }),
            new Synthetic("io_quarkus_smallrye_graphql_client_runtime_GraphQLClientSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                    "io.quarkus.smallrye.graphql.client.runtime.GraphQLClientSupport", BuiltinScope.DEPENDENT),
            new Synthetic("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", "java.lang.Object",
                    BuiltinScope.DEPENDENT, new Type[] { ArrayType.create(type("java.lang.String"), 1) },
                    "io.quarkus.runtime.annotations.CommandLineArguments"),
            new Synthetic("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c",
                    "io.quarkus.oidc.runtime.TenantConfigBean", BuiltinScope.SINGLETON),
            new Synthetic("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c",
                    "io.quarkus.oidc.runtime.DefaultTokenIntrospectionUserInfoCache", BuiltinScope.SINGLETON));

    public static void main(String[] args) throws Exception {
        // The output folder need not exist yet, since write and transform create the subfolders
        // each file needs.
        Path out = Paths.get(args[0]);
        ClassLoader classLoader = BeanGenerator.class.getClassLoader();
        // A LinkedHashSet keeps the list order and drops duplicates, so a class that is named
        // directly and also through an archive: line is indexed once.
        Set<String> beans = new LinkedHashSet<>();
        List<String> configRoots = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(args[1]))) {
            // Everything from the first # to the end of the line is cut before trimming, so a line
            // holding only a comment becomes empty and is skipped; for example "  com.x.Foo # note
            // " becomes "com.x.Foo".
            line = line.replaceAll("#.*", "").trim();
            if (line.startsWith("archive:")) {
                beans.addAll(archiveClasses(classLoader, line.substring("archive:".length())));
            } else if (line.startsWith("config:")) {
                // Config roots are not indexed as bean classes; they only get a registrar bean
                // below.
                configRoots.add(line.substring("config:".length()));
            } else if (!line.isEmpty()) {
                beans.add(line);
            }
        }
        for (Synthetic synthetic : SYNTHETIC) {
            // qualifiers must be in the index proper, or they silently become @Default
            beans.addAll(List.of(synthetic.qualifiers()));
        }
        Indexer indexer = new Indexer();
        for (String bean : beans) {
            // Each class is read as a class-path resource with dots turned into slashes, so a
            // nested class must be listed by its $ name: a.B$C maps to a/B$C.class.
            try (InputStream in = classLoader.getResourceAsStream(bean.replace('.', '/') + ".class")) {
                if (in == null) {
                    throw new IllegalArgumentException("Bean class not on the class path: " + bean);
                }
                indexer.index(in);
            }
        }
        // The completed index is wrapped by BeanArchives.buildBeanArchiveIndex with a fresh map,
        // and this one view serves as both the bean archive index and the application index.
        IndexView index = BeanArchives.buildBeanArchiveIndex(classLoader, new ConcurrentHashMap<>(), indexer.complete());

        // Unused beans are kept, so every listed and synthetic bean stays in the deployment even
        // when nothing injects it; each output resource goes straight to write.
        BeanProcessor processor = BeanProcessor.builder()
                .setName("Default")
                .setBeanArchiveIndex(index)
                .setApplicationIndex(index)
                .setRemoveUnusedBeans(false)
                .setTransformUnproxyableClasses(true)
                .setGenerateSources(false)
                .setOutput(resource -> write(out, resource))
                .addBeanRegistrar(context -> {
                    // Each synthetic bean is configured on its implementation class, and its
                    // creator returns the supplier stored under its id, so the bean works only
                    // after a startup task has filled that entry.
                    for (Synthetic synthetic : SYNTHETIC) {
                        BeanConfigurator<Object> configurator = context.configure(DotName.createSimple(synthetic.implementation()));
                        for (Type type : synthetic.types()) {
                            configurator.addType(type);
                        }
                        for (String qualifier : synthetic.qualifiers()) {
                            configurator.addQualifier(DotName.createSimple(qualifier));
                        }
                        configurator.scope(synthetic.scope().getInfo()).unremovable().creator(supplierMapCreator(synthetic.id())).done();
                    }
                    for (String root : configRoots) {
                        // Resolved by reflection while the registrar runs, so a config: line
                        // naming a class with no matching Config field fails the run with an
                        // IllegalArgumentException.
                        String field = configField(root);
                        // Each config root becomes a singleton of its own type whose creator
                        // returns the static Config field, so injection yields the same object
                        // that the startup tasks read.
                        context.configure(DotName.createSimple(root)).addType(type(root)).scope(BuiltinScope.SINGLETON.getInfo())
                                .unremovable().creator(creator -> creator.returnValue(creator
                                        .readStaticField(FieldDescriptor.of(Config.class, field, root))))
                                .done();
                    }
                })
                .build();
        // The phases of the Quarkus ArC build steps, in their order.
        List<BytecodeTransformer> transformers = new ArrayList<>();
        // Transformers from initialize, validate and generateResources are only collected here;
        // they are applied after all resources are written.
        Consumer<BytecodeTransformer> transformerConsumer = transformers::add;
        processor.registerCustomContexts();
        processor.registerScopes();
        // registerBeans runs the registrar above, so the synthetic and config beans exist before
        // initialize and validate see the deployment.
        processor.registerBeans();
        processor.registerSyntheticObservers();
        processor.initialize(transformerConsumer, Collections.emptyList());
        // The problems found by validate are passed to processValidationErrors, so a deployment
        // error stops the run before generateResources writes anything.
        processor.processValidationErrors(processor.validate(transformerConsumer));
        // Each emitted resource reaches disk through write, which is set as the builder's output.
        processor.generateResources(null, new HashSet<>(), transformerConsumer, false);
        transform(out, classLoader, transformers);
        // The count covers all beans in the final deployment, not only the listed ones.
        System.out.println("BeanGenerator: " + processor.getBeanDeployment().getBeans().size() + " beans");
    }

    static Type type(String name) {
        // Builds a plain class type; a generic or array type, as in the CommandLineArguments
        // entry, has to be made separately.
        return Type.create(DotName.createSimple(name), Type.Kind.CLASS);
    }

    /** The classes of the jar (or folder) that holds the named class. */
    static List<String> archiveClasses(ClassLoader classLoader, String className)
            throws IOException, URISyntaxException, ClassNotFoundException {
        // The archive is located from the code source of the loaded class, so that class must be
        // loadable by this class loader.
        Path archive = Paths.get(classLoader.loadClass(className).getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(archive)) {
            try (Stream<Path> files = Files.walk(archive)) {
                // Entries include directories and other resources, with paths relative to the
                // folder; the filter below keeps only class files.
                files.forEach(file -> names.add(archive.relativize(file).toString()));
            }
        } else {
            try (JarFile jar = new JarFile(archive.toFile())) {
                jar.stream().forEach(entry -> names.add(entry.getName()));
            }
        }
        List<String> classes = new ArrayList<>();
        for (String name : names) {
            // module-info and package-info descriptors are skipped; for example "a/b/C$D.class"
            // becomes "a.b.C$D".
            if (name.endsWith(".class") && !name.contains("module-info") && !name.contains("package-info")) {
                classes.add(name.substring(0, name.length() - ".class".length()).replace('/', '.'));
            }
        }
        return classes;
    }

    /** The static field of {@link Config} that holds the config root of that class. */
    static String configField(String root) {
        // getFields sees only public fields, and the first static one whose declared type name
        // equals the root wins.
        for (Field field : Config.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType().getName().equals(root)) {
                return field.getName();
            }
        }
        throw new IllegalArgumentException("No config root field for " + root);
    }

    /** The body of SyntheticBeansProcessor's creators: return ArcRecorder.supplierMap.get(id).get(). */
    static Consumer<MethodCreator> supplierMapCreator(String id) {
        return method -> {
            // The creator bytecode reads the static supplierMap when the bean is created, not at
            // build time, so the lookup reflects whatever the startup tasks have put by then.
            ResultHandle map = method.readStaticField(FieldDescriptor.of(ArcRecorder.class, "supplierMap", Map.class));
            ResultHandle supplier = method.invokeInterfaceMethod(
                    MethodDescriptor.ofMethod(Map.class, "get", Object.class, Object.class), map, method.load(id));
            // A missing entry makes creation fail with a CreationException naming the id, rather
            // than a NullPointerException on get.
            method.ifNull(supplier).trueBranch().throwException(CreationException.class,
                    "Synthetic bean instance for " + id + " not initialized yet");
            method.returnValue(method.invokeInterfaceMethod(
                    MethodDescriptor.ofMethod(Supplier.class, "get", Object.class), supplier));
        };
    }

    static void write(Path out, ResourceOutput.Resource resource) throws IOException {
        // Only class files and service-provider files are written; any other resource type maps to
        // null and is dropped.
        Path path = switch (resource.getType()) {
            case JAVA_CLASS -> out.resolve(resource.getName() + ".class");
            case SERVICE_PROVIDER -> out.resolve("META-INF/services/" + resource.getName());
            default -> null;
        };
        if (path != null) {
            // Parent folders are created first, because a class name such as a/b/C needs a/b to
            // exist.
            Files.createDirectories(path.getParent());
            Files.write(path, resource.getData());
        }
    }

    /** Writes the library classes that ArC rewrites (for instance to make them proxyable) into the output folder. */
    static void transform(Path out, ClassLoader classLoader, List<BytecodeTransformer> transformers) throws IOException {
        // Transformers are grouped per class in first-seen order, so each class is read and
        // written once with all its visitors chained.
        Map<String, List<BytecodeTransformer>> byClass = new LinkedHashMap<>();
        for (BytecodeTransformer transformer : transformers) {
            byClass.computeIfAbsent(transformer.getClassToTransform(), name -> new ArrayList<>()).add(transformer);
        }
        for (Map.Entry<String, List<BytecodeTransformer>> entry : byClass.entrySet()) {
            String resource = entry.getKey().replace('.', '/') + ".class";
            ClassReader reader;
            try (InputStream in = classLoader.getResourceAsStream(resource)) {
                reader = new ClassReader(in.readAllBytes());
            }
            // The writer is built from the reader so that unchanged parts can be copied, and flag
            // 0 asks ASM to compute neither frames nor maxs.
            ClassWriter writer = new ClassWriter(reader, 0);
            ClassVisitor visitor = writer;
            for (BytecodeTransformer transformer : entry.getValue()) {
                // Each transformer wraps the previous visitor, so the last one in the list sees
                // the events first and the writer sees them last.
                visitor = transformer.getVisitorFunction().apply(entry.getKey(), visitor);
            }
            // Flag 0 keeps debug information and frames as they were read.
            reader.accept(visitor, 0);
            Path path = out.resolve(resource);
            Files.createDirectories(path.getParent());
            // The rewritten class overwrites any copy already in the output folder.
            Files.write(path, writer.toByteArray(), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
        }
    }
}
