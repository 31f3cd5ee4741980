/*
 * Builds the runtime SmallRyeConfig, makes it the config seen through the Quarkus factory and the
 * MicroProfile resolver, then fills each config root by reflection into a static field. root turns
 * a root's class into its key prefix, fill sets every instance field of a group, and value derives
 * each field's key. value then recurses into a nested group, collects a map through map, or
 * converts the field's text with a converter that converter builds from the field's generic type.
 * The static fields stay null until readConfig has run.
 */
package io.quarkus.runtime.generated;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.Set;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.Converter;

import io.quarkus.infinispan.client.runtime.InfinispanClientRuntimeConfig;
import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.runtime.ApplicationConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.annotations.ConvertWith;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.util.StringUtil;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.smallrye.common.expression.Expression;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;

/**
 * The config roots that the startup tasks and the beans read, filled from MicroProfile Config
 * (application.properties, system properties and the environment) by their {@link ConfigItem}s.
 */
public class Config {

    /**
     * Each readConfig run assigns freshly filled instances rather than updating these in place.
     */
    public static HttpConfiguration HttpConfiguration_2;
    public static HttpBuildTimeConfig HttpBuildTimeConfig;
    public static OidcConfig OidcConfig;
    public static TlsConfig TlsConfig;
    public static ThreadPoolConfig ThreadPoolConfig;
    public static VertxConfiguration VertxConfiguration;
    public static ShutdownConfig ShutdownConfig;
    public static LiveReloadConfig LiveReloadConfig_2;
    public static LogConfig LogConfig;
    public static LogBuildTimeConfig LogBuildTimeConfig;
    public static ConsoleRuntimeConfig ConsoleRuntimeConfig;
    public static ApplicationConfig ApplicationConfig;
    public static InfinispanClientRuntimeConfig InfinispanClientRuntimeConfig;

    /**
     * Tried in order and only the first match is stripped, so longer suffixes come first:
     * ConsoleRuntimeConfig leaves Console, not ConsoleRuntime.
     */
    private static final String[] ROOT_SUFFIXES = { "RuntimeConfiguration", "BuildTimeConfiguration", "RuntimeConfig",
            "BuildTimeConfig", "Configuration", "Config" };

    /** Builds the runtime configuration, installs it, and reads every config root. */
    public static void readConfig() {
        SmallRyeConfig config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL).build();
        QuarkusConfigFactory.setConfig(config);
        // a config that something asked for before this one was built is released, so that all readers get this one
        ConfigProviderResolver resolver = ConfigProviderResolver.instance();
        org.eclipse.microprofile.config.Config old = resolver.getConfig();
        if (old != config) {
            resolver.releaseConfig(old);
        }
        // Each root is filled before it is assigned, so none is seen half-filled; if one fails,
        // the later fields keep their previous values.
        HttpConfiguration_2 = root(config, new HttpConfiguration());
        HttpBuildTimeConfig = root(config, new HttpBuildTimeConfig());
        OidcConfig = root(config, new OidcConfig());
        TlsConfig = root(config, new TlsConfig());
        ThreadPoolConfig = root(config, new ThreadPoolConfig());
        VertxConfiguration = root(config, new VertxConfiguration());
        ShutdownConfig = root(config, new ShutdownConfig());
        LiveReloadConfig_2 = root(config, new LiveReloadConfig());
        LogConfig = root(config, new LogConfig());
        LogBuildTimeConfig = root(config, new LogBuildTimeConfig());
        ConsoleRuntimeConfig = root(config, new ConsoleRuntimeConfig());
        ApplicationConfig = root(config, new ApplicationConfig());
        InfinispanClientRuntimeConfig = root(config, new InfinispanClientRuntimeConfig());
    }

    /** The root's prefix is {@code quarkus.} and its name, or its class name less the suffix, hyphenated. */
    static <T> T root(SmallRyeConfig config, T root) {
        // The root class must carry @ConfigRoot, as the annotation is used without a null check.
        String name = root.getClass().getAnnotation(ConfigRoot.class).name();
        // Example: HttpBuildTimeConfig named HYPHENATED_ELEMENT_NAME loses BuildTimeConfig, and
        // the remaining Http is hyphenated into the prefix.
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            name = root.getClass().getSimpleName();
            for (String suffix : ROOT_SUFFIXES) {
                if (name.endsWith(suffix)) {
                    name = name.substring(0, name.length() - suffix.length());
                    break;
                }
            }
            name = StringUtil.hyphenate(name);
        }
        // A PARENT name puts the root's items directly under quarkus; an explicit name is used as
        // written, without hyphenation.
        fill(config, name.equals(ConfigItem.PARENT) ? "quarkus" : "quarkus." + name, root);
        return root;
    }

    /**
     * Fields of superclasses are filled too; static and final fields are skipped, as are synthetic
     * ones such as an inner class's outer reference.
     */
    static void fill(SmallRyeConfig config, String prefix, Object group) {
        for (Field field : fields(group.getClass())) {
            if (field.isSynthetic() || Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(group, value(config, prefix, group.getClass(), field));
            } catch (ReflectiveOperationException e) {
                // Reflective failures abort reading with the prefix and field named, including a
                // group or converter class without a usable no-arg constructor.
                throw new IllegalStateException("Cannot set " + prefix + " " + field, e);
            }
        }
    }

    /**
     * Returns one field's value: a filled group, a map, an Optional of converted text, a zero or
     * empty fallback, or the converted text.
     */
    private static Object value(SmallRyeConfig config, String prefix, Class<?> owner, Field field)
            throws ReflectiveOperationException {
        ConfigItem item = field.getAnnotation(ConfigItem.class);
        String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
        boolean parent = name.equals(ConfigItem.PARENT);
        // Example: prefix quarkus.http and field readTimeout give quarkus.http.read-timeout with
        // HYPHENATED_ELEMENT_NAME, quarkus.http.readTimeout with ELEMENT_NAME, and just
        // quarkus.http with PARENT.
        String key = parent ? prefix
                : prefix + "." + (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME) ? StringUtil.hyphenate(field.getName())
                        : name.equals(ConfigItem.ELEMENT_NAME) ? field.getName() : name);
        Class<?> type = field.getType();
        if (type.isAnnotationPresent(ConfigGroup.class)) {
            // A group is created and filled even when no key under it exists, so these fields are
            // never left null.
            Object group = type.getDeclaredConstructor().newInstance();
            fill(config, key, group);
            return group;
        }
        if (type == Map.class) {
            // A PARENT map shares its prefix with its sibling items, so their names are excluded
            // from its keys.
            return map(config, key, parent ? siblingNames(owner) : Set.of(), field.getGenericType());
        }
        String defaultValue = item == null || item.defaultValue().equals(ConfigItem.NO_DEFAULT) ? null
                : item.defaultValue();
        ConvertWith convertWith = field.getAnnotation(ConvertWith.class);
        // a converter named by the item converts each element of an Optional or a List
        Converter<?> converter = converter(config, field.getGenericType(),
                convertWith == null ? null : convertWith.value().getDeclaredConstructor().newInstance());
        // A configured value wins; the default is used only when the key is absent, and each
        // ${...} in it is looked up in config before its own fallback applies.
        Optional<String> raw = config.getOptionalValue(key, String.class);
        // a default is expanded as a configured value is: ${java.io.tmpdir}/uploads
        String text = raw.isPresent() || defaultValue == null ? raw.orElse(null)
                : Expression.compile(defaultValue).evaluate((context, builder) -> builder.append(
                        config.getOptionalValue(context.getKey(), String.class).orElseGet(context::getExpandedDefault)));
        if (type == Optional.class || type == OptionalInt.class || type == OptionalLong.class
                || type == OptionalDouble.class) {
            // Optional reuses the field converter, which already wraps Optional; OptionalInt,
            // OptionalLong and OptionalDouble convert with the Integer, Long and Double
            // converters.
            Converter<?> element = type == Optional.class ? converter
                    : converter(config, type == OptionalInt.class ? Integer.class
                            : type == OptionalLong.class ? Long.class : Double.class, null);
            Object value = text == null || text.isEmpty() ? null : element.convert(text);
            if (type == OptionalInt.class) {
                return value == null ? OptionalInt.empty() : OptionalInt.of((Integer) value);
            } else if (type == OptionalLong.class) {
                return value == null ? OptionalLong.empty() : OptionalLong.of((Long) value);
            } else if (type == OptionalDouble.class) {
                return value == null ? OptionalDouble.empty() : OptionalDouble.of((Double) value);
            }
            // The Optional converter returns an Optional itself, so it is unwrapped to avoid
            // Optional.of(Optional.of(x)).
            return Optional.ofNullable(value instanceof Optional ? ((Optional<?>) value).orElse(null) : value);
        }
        // Missing or empty text gives a List an empty list, a boolean false, another primitive the
        // conversion of "0", and any other type null.
        if (text == null || text.isEmpty()) {
            if (type == List.class) {
                return new ArrayList<>();
            }
            return type == boolean.class ? Boolean.FALSE : type.isPrimitive() ? converter.convert("0") : null;
        }
        return converter.convert(text);
    }

    /** The entries under {@code key}: a group for each key segment, or a plain value for the rest of the name. */
    private static Map<String, Object> map(SmallRyeConfig config, String key, Set<String> excluded, Type mapType)
            throws ReflectiveOperationException {
        // The value type may be raw, as in Map<String, String>, or generic, as in Map<String,
        // List<String>>; its raw class decides whether entries are groups.
        Type valueType = ((ParameterizedType) mapType).getActualTypeArguments()[1];
        Class<?> valueClass = valueType instanceof Class ? (Class<?>) valueType
                : (Class<?>) ((ParameterizedType) valueType).getRawType();
        boolean groups = valueClass.isAnnotationPresent(ConfigGroup.class);
        Set<String> names = new LinkedHashSet<>();
        for (String property : config.getPropertyNames()) {
            // The trailing dot keeps out key itself and keys such as keyword that merely share its
            // first characters.
            if (!property.startsWith(key + ".")) {
                continue;
            }
            String rest = property.substring(key.length() + 1);
            // A quoted segment may hold dots: for key k, k."a.b".level gives segment "a.b" with
            // its quotes kept, while k.a.level gives a.
            String segment = rest.startsWith("\"") ? rest.substring(0, rest.indexOf('"', 1) + 1)
                    : rest.split("\\.")[0];
            // A group map skips properties directly under key, such as k.a, which name no group
            // item, and the names of sibling items.
            if (groups && (excluded.contains(segment) || segment.length() == rest.length())) {
                continue;
            }
            // The set keeps one name per group however many of its properties exist; a plain map
            // keeps the whole rest, so k.a.b becomes entry a.b.
            names.add(groups ? segment : rest);
        }
        Map<String, Object> map = new HashMap<>();
        for (String name : names) {
            // Quotes only delimit: the group is filled from k."a.b" but stored under a.b.
            String unquoted = name.replace("\"", "");
            if (groups) {
                Object group = valueClass.getDeclaredConstructor().newInstance();
                fill(config, key + "." + name, group);
                map.put(unquoted, group);
            } else {
                // Plain entries get a converter from the map's value type alone; @ConvertWith does
                // not reach them.
                map.put(unquoted, converter(config, valueType, null).convert(config.getValue(key + "." + name, String.class)));
            }
        }
        return map;
    }

    /** The names of a class's own items and of its parent groups' items, which a parent map must not take. */
    private static Set<String> siblingNames(Class<?> owner) {
        Set<String> names = new LinkedHashSet<>();
        for (Field field : fields(owner)) {
            ConfigItem item = field.getAnnotation(ConfigItem.class);
            // A PARENT group's items sit at this class's level, so its names are gathered
            // recursively; a PARENT field that is not a group adds none.
            if (item != null && item.name().equals(ConfigItem.PARENT)) {
                if (field.getType().isAnnotationPresent(ConfigGroup.class)) {
                    names.addAll(siblingNames(field.getType()));
                }
            } else {
                names.add(StringUtil.hyphenate(field.getName()));
            }
        }
        return names;
    }

    /** The fields of a class and of its superclasses, whose items a group inherits. */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Subclass fields come first; the walk ends at Object, so type must be a class rather than
        // an interface.
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            fields.addAll(List.of(c.getDeclaredFields()));
        }
        return fields;
    }

    /**
     * Builds the converter from the outside in: Optional, List and Set wrap their type argument's
     * converter, and the innermost type gets the leaf if one is given, else an enum,
     * boxed-primitive or registered converter. Example: Optional<List<Foo>> with leaf L becomes an
     * Optional converter over an ArrayList converter over L.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Converter<?> converter(SmallRyeConfig config, Type type, Converter<?> leaf) {
        Class<?> raw = type instanceof Class ? (Class<?>) type : (Class<?>) ((ParameterizedType) type).getRawType();
        if (raw == Optional.class) {
            return Converters.newOptionalConverter(converter(config, ((ParameterizedType) type).getActualTypeArguments()[0], leaf));
        } else if (raw == List.class || raw == Set.class) {
            Converter<?> element = converter(config, ((ParameterizedType) type).getActualTypeArguments()[0], leaf);
            // Set elements go into a LinkedHashSet, which keeps their order and drops duplicates.
            return raw == List.class ? Converters.newCollectionConverter(element, ArrayList::new)
                    : Converters.newCollectionConverter(element, LinkedHashSet::new);
        } else if (leaf != null) {
            return leaf;
        } else if (raw.isEnum()) {
            return new HyphenateEnumConverter(raw);
        } else if (raw.isPrimitive()) {
            // A primitive uses its wrapper's converter: MethodType.wrap turns int into Integer.
            return config.requireConverter(MethodType.methodType(raw).wrap().returnType());
        }
        return config.requireConverter(raw);
    }
}
