// Stand-in of the game for running the mod here.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;

import java.util.ArrayList;
import java.util.List;

/** The values of a config file, each with its path, default and bounds. */
public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    /** Reads each value from the config; a missing or invalid one falls back to its default, written into the config. Returns true when anything was corrected. */
    public boolean correct(CommentedConfig config) {
        boolean corrected = false;
        for (ConfigValue<?> value : values) {
            if (!value.load(config.get(value.path))) {
                config.set(value.path, value.defaultValue);
                corrected = true;
            }
            if (value.comment != null) config.setComment(value.path, value.comment);
        }
        return corrected;
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), defaultValue, min, max));
        }

        public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(path(name), defaultValue)); }

        public ModConfigSpec build() { return new ModConfigSpec(values); }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            return path;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }
    }

    public abstract static class ConfigValue<T> {
        final List<String> path;
        final T defaultValue;
        String comment;
        T value;

        ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        /**
         * Gives the default before any load here; the game throws until the config is loaded.
         */
        public T get() { return value; }

        /**
         * Only changes the held value here; the game also writes it into the loaded config.
         */
        public void set(T value) { this.value = value; }

        /** Takes the value read from the file, or the default when it is missing or invalid; false then. */
        abstract boolean load(Object raw);
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean load(Object raw) {
            boolean valid = raw instanceof Number number && number.doubleValue() >= min && number.doubleValue() <= max;
            set(valid ? ((Number) raw).doubleValue() : defaultValue);
            return valid;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue);
        }

        @Override
        boolean load(Object raw) {
            set(raw instanceof Boolean bool ? bool : defaultValue);
            return raw instanceof Boolean;
        }
    }
}
