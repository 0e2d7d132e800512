// Stand-in for Forge.
package net.minecraftforge.common;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.regex.*;

public class ForgeConfigSpec {
  private static final Pattern QUOTED = Pattern.compile("\"([^\"]*)\"");
  private final List<ConfigValue<?>> values;
  private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

  /** Writes the defaults where the file is missing, then reads it; a rejected value takes its default. */
  public void load(Path file) {
    try {
      if (!Files.exists(file)) {
        StringBuilder out = new StringBuilder();
        for (ConfigValue<?> value : values) {
          String table = value.path.substring(0, value.path.lastIndexOf('.'));
          if (out.indexOf("[" + table + "]") < 0) out.append('[').append(table).append("]\n");
          out.append(value.path.substring(table.length() + 1)).append(" = ").append(value.defaultValue instanceof List<?> list ? list.stream().map(e -> "\"" + e + "\"").toList() : value.defaultValue).append('\n');
        }
        Files.createDirectories(file.toAbsolutePath().getParent());
        Files.writeString(file, out);
      }
      Properties raw = new Properties();
      try (Reader in = Files.newBufferedReader(file)) { raw.load(in); }
      for (ConfigValue<?> value : values) {
        // Looks each value up by the last part of its path only, so same-named keys in different
        // tables share one value; Forge reads real TOML tables.
        String text = raw.getProperty(value.path.substring(value.path.lastIndexOf('.') + 1), "").strip();
        value.set(text.isEmpty() ? null : text.matches("true|false") ? Boolean.valueOf(text) : text.matches("-?\\d+") ? Integer.valueOf(text) : text.startsWith("[") ? QUOTED.matcher(text).results().map(r -> r.group(1)).toList() : text);
      }
    } catch (IOException e) { throw new UncheckedIOException(e); }
  }
  public static class Builder {
    private final List<String> path = new ArrayList<>();
    private final List<ConfigValue<?>> values = new ArrayList<>();
    public Builder push(String name) { path.add(name); return this; }
    public Builder pop() { path.remove(path.size() - 1); return this; }
    private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }
    private String key(String name) { return String.join(".", path) + "." + name; }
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
    public T get() { return value; }
    void set(Object raw) { value = raw == null ? defaultValue : (T) correct.apply(raw); }
  }
  public static class BooleanValue extends ConfigValue<Boolean> {
    BooleanValue(String path, boolean defaultValue) { super(path, defaultValue, raw -> raw instanceof Boolean ? raw : defaultValue); }
  }
  public static class IntValue extends ConfigValue<Integer> {
    /**
     * An out-of-range int falls back to the default here, while Forge clamps it into the range.
     */
    IntValue(String path, int defaultValue, int min, int max) { super(path, defaultValue, raw -> raw instanceof Integer i && i >= min && i <= max ? raw : defaultValue); }
  }
}
