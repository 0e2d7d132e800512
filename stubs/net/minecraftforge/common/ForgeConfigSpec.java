// Stand-in for Forge 47.
package net.minecraftforge.common;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.regex.*;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public void load(Path file) {
        try {
            if (!Files.exists(file)) {
                StringBuilder out = new StringBuilder();
                String section = null;
                for (ConfigValue<?> value : values) {
                    int dot = value.path.lastIndexOf('.');
                    String table = value.path.substring(0, dot);
                    if (!table.equals(section)) out.append(section == null ? "" : "\n").append('[').append(section = table).append("]\n");
                    Object d = value.defaultValue;
                    out.append(value.path.substring(dot + 1)).append(" = ").append(d instanceof List<?> l ? l.stream().map(e -> "\"" + e + "\"").toList() : d).append('\n');
                }
                Files.createDirectories(file.toAbsolutePath().getParent());
                Files.writeString(file, out);
            }
            Map<String, Object> raw = new HashMap<>();
            String section = "";
            for (String line : Files.readAllLines(file)) {
                line = line.strip();
                int eq = line.indexOf('=');
                if (line.startsWith("[") && eq < 0) section = line.substring(1, line.length() - 1).strip() + ".";
                else if (eq > 0 && !line.startsWith("#")) raw.put(section + line.substring(0, eq).strip(), parse(line.substring(eq + 1).strip()));
            }
            for (ConfigValue<?> value : values) value.set(raw.get(value.path));
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    private static Object parse(String text) {
        if (text.equals("true") || text.equals("false")) return Boolean.parseBoolean(text);
        if (text.startsWith("[")) { List<String> list = new ArrayList<>(); Matcher m = Pattern.compile("\"([^\"]*)\"").matcher(text); while (m.find()) list.add(m.group(1)); return list; }
        try { return Integer.parseInt(text); } catch (NumberFormatException e) { return text; }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        private String key(String name) { return String.join(".", path) + "." + name; }
        private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }
        public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(key(name), defaultValue)); }
        public IntValue defineInRange(String name, int defaultValue, int min, int max) { return add(new IntValue(key(name), defaultValue, min, max)); }
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(key(name), defaultValue, raw -> raw instanceof List<?> list ? list.stream().filter(elementValidator).toList() : defaultValue));
        }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }
    public static class ConfigValue<T> implements Supplier<T> {
        final String path;
        final T defaultValue;
        private final UnaryOperator<Object> correct;
        private T value;
        ConfigValue(String path, T defaultValue, UnaryOperator<Object> correct) { this.path = path; this.defaultValue = value = defaultValue; this.correct = correct; }
        @Override public T get() { return value; }
        @SuppressWarnings("unchecked") void set(Object raw) { value = raw == null ? defaultValue : (T) correct.apply(raw); }
    }
    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) { super(path, defaultValue, raw -> raw instanceof Boolean ? raw : defaultValue); }
    }
    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, int min, int max) { super(path, defaultValue, raw -> raw instanceof Integer i && i >= min && i <= max ? raw : defaultValue); }
    }
}
