/*
 * Builds one SmallRyeConfig for the normal launch mode, registers it as the process-wide config,
 * then fills each config root held in a static field by reflection. root walks a root's fields,
 * turns each field into a property key under the root's prefix and hands it to value. value
 * recurses into groups, maps, optionals and collections. At a leaf it reads the property text,
 * falls back to the @ConfigItem default with ${...} references expanded, and converts the text.
 * Static initialisers run in textual order, so CONFIG exists and is registered before any root is
 * filled.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConvertWith;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.DurationConverter;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.MemorySizeConverter;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.common.expression.Expression;
import io.smallrye.config.SmallRyeConfig;
import io.smallrye.config.common.utils.StringUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Set;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.Converter;

/**
 * The config roots that the start-up steps read, in the role of the class the Quarkus build generates:
 * each root is filled from the SmallRye config that {@code ConfigProvider.getConfig()} returns
 * (application.properties, system properties, environment) and from the roots' {@code @ConfigItem} defaults.
 */
public class Config {
    /**
     * HttpHostConfigSource gets the lowest possible ordinal, so a value from any other source wins
     * over it. The profile is the normal launch mode's default profile.
     */
    public static final SmallRyeConfig CONFIG = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
            .withSources(new HttpHostConfigSource(Integer.MIN_VALUE)).addDefaultInterceptors().addDiscoveredConverters().withProfile(LaunchMode.NORMAL.getDefaultProfile()).build();

    static {
        // Registering with both the Quarkus factory and the MicroProfile resolver, for the context
        // class loader, means code that asks either of them gets this same instance.
        QuarkusConfigFactory.setConfig(CONFIG);
        ConfigProviderResolver.instance().registerConfig(CONFIG, Thread.currentThread().getContextClassLoader());
    }

    /**
     * Both HTTP roots share the prefix quarkus.http. Each one reads only the keys that its own
     * fields name.
     */
    public static io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig = root(io.quarkus.vertx.http.runtime.HttpBuildTimeConfig.class, "quarkus.http");
    public static io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration_2 = root(io.quarkus.vertx.http.runtime.HttpConfiguration.class, "quarkus.http");
    public static io.quarkus.runtime.LiveReloadConfig LiveReloadConfig_2 = root(io.quarkus.runtime.LiveReloadConfig.class, "quarkus.live-reload");
    public static io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig = root(io.quarkus.runtime.shutdown.ShutdownConfig.class, "quarkus.shutdown");
    public static io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig = root(io.quarkus.runtime.ThreadPoolConfig.class, "quarkus.thread-pool");
    public static io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration = root(io.quarkus.vertx.core.runtime.config.VertxConfiguration.class, "quarkus.vertx");
    public static io.quarkus.oidc.runtime.OidcConfig OidcConfig = root(io.quarkus.oidc.runtime.OidcConfig.class, "quarkus.oidc");
    public static io.quarkus.runtime.TlsConfig TlsConfig = root(io.quarkus.runtime.TlsConfig.class, "quarkus.tls");
    /**
     * With the bare prefix "quarkus", this root's fields sit directly under it; a field fooBar
     * would read quarkus.foo-bar.
     */
    public static io.quarkus.runtime.LocalesBuildTimeConfig LocalesBuildTimeConfig = root(io.quarkus.runtime.LocalesBuildTimeConfig.class, "quarkus");
    public static io.quarkus.hibernate.validator.runtime.HibernateValidatorBuildTimeConfig HibernateValidatorBuildTimeConfig = root(io.quarkus.hibernate.validator.runtime.HibernateValidatorBuildTimeConfig.class, "quarkus.hibernate-validator");
    public static io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig OpenApiRuntimeConfig = root(io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig.class, "quarkus.smallrye-openapi");
    // read by the Jackson ObjectMapper producer bean that the Quarkus build generates
    public static io.quarkus.jackson.runtime.JacksonBuildTimeConfig JacksonBuildTimeConfig = root(io.quarkus.jackson.runtime.JacksonBuildTimeConfig.class, "quarkus.jackson");

    /**
     * Creates the type through its no-arg constructor and sets every non-static, non-synthetic
     * field, including superclass fields. A field named ConfigItem.PARENT takes the prefix itself
     * as its key. Any other field gets the prefix plus its name; for example, prefix quarkus.http
     * and a field readTimeout give quarkus.http.read-timeout. Only a PARENT-keyed field receives
     * the sibling names, because only a map at the root's own level can collide with the root's
     * items. Config groups call back into this method with their own key as the prefix.
     */
    static <T> T root(Class<T> type, String prefix) {
        try {
            T root = type.getDeclaredConstructor().newInstance();
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    String name = name(field);
                    String key = name.equals(ConfigItem.PARENT) ? prefix : prefix + "." + name;
                    String defaultValue = field.isAnnotationPresent(ConfigItem.class) ? field.getAnnotation(ConfigItem.class).defaultValue() : ConfigItem.NO_DEFAULT;
                    // Allows non-public fields to be written.
                    field.setAccessible(true);
                    field.set(root, value(field, field.getGenericType(), key, defaultValue, key.equals(prefix) ? itemNames(type) : Set.of()));
                }
            }
            return root;
        } catch (ReflectiveOperationException e) {
            // A reflective failure, such as a missing no-arg constructor, ends start-up with the
            // root's class name in the message.
            throw new IllegalStateException("Cannot fill config root " + type.getName(), e);
        }
    }

    private static Object value(Field field, Type type, String key, String defaultValue, Set<String> siblings) {
        Class<?> raw = raw(type);
        if (raw.isAnnotationPresent(ConfigGroup.class)) {
            // A config group is filled like a root, using the field's key as its prefix.
            return root(raw, key);
        }
        if (raw == Map.class) {
            Map<String, Object> map = new HashMap<>();
            // Each entry's value is read at the key plus the entry name, quoted when the name
            // holds dots, with no default. The value type may itself be a group, a map or a leaf.
            for (String entry : entryNames(key, siblings)) {
                map.put(entry, value(field, argument(type, 1), key + "." + quote(entry), ConfigItem.NO_DEFAULT, Set.of()));
            }
            return map;
        }
        if (raw == Optional.class) {
            Type inner = argument(type, 0);
            if (raw(inner).isAnnotationPresent(ConfigGroup.class)) {
                // An optional group is present only when some property under its key has a value.
                // Without that check, an unset group would still come back filled with its
                // defaults.
                return entryNames(key, Set.of()).isEmpty() ? Optional.empty() : Optional.of(root(raw(inner), key));
            }
            Object value = value(field, inner, key, defaultValue, siblings);
            // An empty collection counts as absent, so empty text gives Optional.empty rather than
            // an empty list. A null leaf also gives empty.
            return value instanceof Collection && ((Collection<?>) value).isEmpty() ? Optional.empty() : Optional.ofNullable(value);
        }
        if (raw == OptionalInt.class) {
            // Integer is not primitive, so an unset value comes back null and becomes
            // OptionalInt.empty.
            Integer value = (Integer) value(field, Integer.class, key, defaultValue, siblings);
            return value == null ? OptionalInt.empty() : OptionalInt.of(value);
        }
        // A value found in the config takes precedence over the @ConfigItem default.
        String text = CONFIG.getOptionalValue(key, String.class).orElse(null);
        if (text == null && !defaultValue.equals(ConfigItem.NO_DEFAULT)) {
            // The default may hold ${key} or ${key:fallback} references. Each reference is
            // replaced by that property's value, or by its fallback when the property is unset. An
            // unset reference with no fallback adds nothing.
            text = Expression.compile(defaultValue).evaluate((context, builder) -> {
                Optional<String> value = CONFIG.getOptionalValue(context.getKey(), String.class);
                if (value.isPresent()) {
                    builder.append(value.get());
                } else if (context.hasDefault()) {
                    context.expandDefault();
                }
            });
        }
        if (Collection.class.isAssignableFrom(raw)) {
            // A Set field becomes a HashSet, which drops duplicates and order. Every other
            // collection type becomes an ArrayList.
            Collection<Object> values = raw == Set.class ? new HashSet<>() : new ArrayList<>();
            // The field's @ConvertWith, if any, converts each element rather than the whole text.
            Converter<?> converter = converter(field, raw(argument(type, 0)));
            // The text is split on commas, so "a,b" gives two elements, and no text gives an empty
            // collection.
            for (String element : text == null ? new String[0] : StringUtil.split(text)) {
                values.add(converter.convert(element));
            }
            return values;
        }
        if (text == null || text.isEmpty()) {
            // An unset or empty leaf becomes false for boolean, 0 for other primitives and null
            // otherwise, so a primitive field is not set to null.
            return raw == boolean.class ? Boolean.FALSE : raw.isPrimitive() ? 0 : null;
        }
        return converter(field, raw).convert(text);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Converter<?> converter(Field field, Class<?> type) {
        try {
            ConvertWith with = field.getAnnotation(ConvertWith.class);
            if (with != null) {
                return with.value().getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Enums are read in hyphenated form, and durations and memory sizes use Quarkus
        // converters. Only the remaining types are looked up in the config's converter registry.
        if (type.isEnum()) {
            return new HyphenateEnumConverter(type);
        }
        if (type == Duration.class) {
            return new DurationConverter();
        }
        if (type == io.quarkus.runtime.configuration.MemorySize.class) {
            return new MemorySizeConverter();
        }
        // Primitives are boxed first, because the registry is looked up by wrapper class.
        return CONFIG.requireConverter((Class) (type.isPrimitive() ? boxed(type) : type));
    }

    private static Class<?> boxed(Class<?> type) {
        return type == int.class ? Integer.class : type == long.class ? Long.class : type == boolean.class ? Boolean.class
                : type == double.class ? Double.class : type == float.class ? Float.class : type == char.class ? Character.class : Short.class;
    }

    // The names of the entries of a map under the key: the first segment after it, quoted or not,
    // leaving out the names of items that sit at the same level
    private static Set<String> entryNames(String key, Set<String> siblings) {
        Set<String> names = new HashSet<>();
        for (String property : CONFIG.getPropertyNames()) {
            // Only properties that have a value count. Matching on the key plus a dot keeps key
            // quarkus.oidc from matching quarkus.oidc-client.x.
            if (property.startsWith(key + ".") && CONFIG.getOptionalValue(property, String.class).isPresent()) {
                String rest = property.substring(key.length() + 1);
                // A quoted name runs to the next quote, so p."a.b".c gives a.b. Otherwise the name
                // is the first segment, so p.x.y gives x and p.z gives z.
                String name = rest.startsWith("\"") ? rest.substring(1, rest.indexOf('"', 1))
                        : rest.contains(".") ? rest.substring(0, rest.indexOf('.')) : rest;
                // Skipping sibling names keeps a parent-level map from treating the root's own
                // items, such as a sibling item port, as map entries.
                if (!siblings.contains(name)) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    private static Set<String> itemNames(Class<?> type) {
        Set<String> names = new HashSet<>();
        // Collects every declared field's name up the class chain. A PARENT-named group
        // contributes its own items instead, since those items sit at the same level.
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (name(field).equals(ConfigItem.PARENT) && raw(field.getGenericType()).isAnnotationPresent(ConfigGroup.class)) {
                    names.addAll(itemNames(field.getType()));
                } else {
                    names.add(name(field));
                }
            }
        }
        return names;
    }

    private static String name(Field field) {
        String name = field.isAnnotationPresent(ConfigItem.class) ? field.getAnnotation(ConfigItem.class).name() : ConfigItem.HYPHENATED_ELEMENT_NAME;
        // Without @ConfigItem, or with the hyphenated marker, the field name is hyphenated, so
        // maxBodySize becomes max-body-size. ELEMENT_NAME keeps the name as written, and any other
        // value is used as the explicit name.
        return name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME) ? StringUtil.hyphenate(field.getName())
                : name.equals(ConfigItem.ELEMENT_NAME) ? field.getName() : name;
    }

    private static String quote(String name) {
        // Quoting a dotted name such as a.b keeps it as one key segment, which matches how
        // entryNames reads it back.
        return name.contains(".") ? "\"" + name + "\"" : name;
    }

    private static Class<?> raw(Type type) {
        return type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
    }

    private static Type argument(Type type, int index) {
        // Wildcards and type variables become Object.class, so raw() can treat every argument as a
        // plain class.
        Type argument = ((ParameterizedType) type).getActualTypeArguments()[index];
        return argument instanceof ParameterizedType || argument instanceof Class ? argument : Object.class;
    }
}
