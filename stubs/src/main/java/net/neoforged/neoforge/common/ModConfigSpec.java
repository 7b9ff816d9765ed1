// Stand-in for NeoForge's config spec (stubs/, not part of KwahsCore): typed values kept in a TOML
// file, read and written by NightConfig.
package net.neoforged.neoforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private final AtomicInteger saves = new AtomicInteger();
    private volatile FileConfig config;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(value -> value.spec = this);
    }

    /**
     * Host side: loads the values from a TOML file, as the game does when it loads a mod's config;
     * a missing or invalid value is replaced by its default and the file is written back.
     */
    public void load(Path file) {
        FileConfig loaded = FileConfig.builder(file, TomlFormat.instance()).sync().build();
        loaded.load();
        for (ConfigValue<?> value : values) {
            if (!value.validator.test(loaded.get(value.path))) {
                loaded.set(value.path, value.defaultRaw());
            }
        }
        loaded.save();
        config = loaded;
    }

    /** Writes the current values back to the loaded file. */
    public void save() {
        loadedConfig().save();
        saves.incrementAndGet();
    }

    /** Host side: how many times save() has written the file. */
    public int saveCount() {
        return saves.get();
    }

    private FileConfig loadedConfig() {
        FileConfig loaded = config;
        if (loaded == null) {
            throw new IllegalStateException("Cannot use a config value before the config is loaded");
        }
        return loaded;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(new ConfigValue<>(path, defaultValue, raw -> defaultValue.getClass().isInstance(raw)));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, defaultValue, min, max));
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String path, E defaultValue) {
            return add(new EnumValue<>(path, defaultValue));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private ModConfigSpec spec;

        ConfigValue(String path, T defaultValue, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
        }

        /** Throws IllegalStateException until the spec is loaded. */
        public T get() {
            return fromRaw(spec.loadedConfig().get(path));
        }

        public void set(T value) {
            spec.loadedConfig().set(path, toRaw(value));
        }

        Object defaultRaw() {
            return toRaw(defaultValue);
        }

        Object toRaw(T value) {
            return value;
        }

        @SuppressWarnings("unchecked")
        T fromRaw(Object raw) {
            return (T) raw;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) {
            super(path, defaultValue, Boolean.class::isInstance);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, int min, int max) {
            super(path, defaultValue, raw -> raw instanceof Integer value && value >= min && value <= max);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue, double min, double max) {
            super(path, defaultValue, raw -> raw instanceof Number value && value.doubleValue() >= min && value.doubleValue() <= max);
        }

        @Override
        Double fromRaw(Object raw) {
            return ((Number) raw).doubleValue();
        }
    }

    /** Kept in the file by constant name. */
    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        private final Class<E> type;

        EnumValue(String path, E defaultValue) {
            // The stub accepts only a constant name with exactly matching case. NeoForge's
            // defineEnum also accepts a name in a different case by default. So a lower-case
            // spelling of a valid constant counts as invalid here, and load() replaces it with the
            // default.
            super(path, defaultValue, raw -> raw != null && Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants())
                    .anyMatch(constant -> constant.name().equals(raw.toString())));
            this.type = defaultValue.getDeclaringClass();
        }

        @Override
        Object toRaw(E value) {
            return value.name();
        }

        @Override
        E fromRaw(Object raw) {
            return Enum.valueOf(type, raw.toString());
        }
    }
}
