// Stand-in for Forge's ForgeConfigSpec: named values that start at their defaults when the config
// loads, then take what the config file sets (`key = value` lines under `[section]` headers).
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Values are read from the file line by line rather than by a TOML parser, so a trailing # comment
 * stays in the value text; unlike Forge, nothing is corrected to a valid value: a number outside
 * min to max is kept, unreadable numbers throw from Double.valueOf, and any word but true reads as
 * false.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    /** Sets every value to its default, then to the value the file gives it, if the file exists. */
    public void load(Path file) throws IOException {
        values.forEach(ConfigValue::reset);
        if (!Files.exists(file)) {
            return;
        }
        String section = "";
        for (String line : Files.readAllLines(file)) {
            line = line.strip();
            if (line.startsWith("[")) {
                section = line.substring(1, line.indexOf(']')) + ".";
            } else if (line.contains("=") && !line.startsWith("#")) {
                String key = section + line.substring(0, line.indexOf('=')).strip();
                String text = line.substring(line.indexOf('=') + 1).strip();
                for (ConfigValue<?> value : values) {
                    if (value.getPath().equals(key)) {
                        value.parse(text);
                    }
                }
            }
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> path = new ArrayList<>();

        /**
         * The comment text is dropped here, whereas Forge writes it above the value in the config
         * file.
         */
        public Builder comment(String... comment) {
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            BooleanValue value = new BooleanValue(pathOf(name), () -> defaultValue);
            values.add(value);
            return value;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            DoubleValue value = new DoubleValue(pathOf(name), () -> Math.max(min, Math.min(max, defaultValue)));
            values.add(value);
            return value;
        }

        private String pathOf(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return String.join(".", full);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final Supplier<T> defaultSupplier;
        private T value;

        ConfigValue(String path, Supplier<T> defaultSupplier) {
            this.path = path;
            this.defaultSupplier = defaultSupplier;
        }

        public String getPath() {
            return path;
        }

        @Override
        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        void reset() {
            value = defaultSupplier.get();
        }

        @SuppressWarnings("unchecked")
        void parse(String text) {
            T defaultValue = defaultSupplier.get();
            value = (T) (defaultValue instanceof Boolean ? (Object) Boolean.valueOf(text) : (Object) Double.valueOf(text));
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, Supplier<Boolean> defaultSupplier) {
            super(path, defaultSupplier);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, Supplier<Double> defaultSupplier) {
            super(path, defaultSupplier);
        }
    }
}
