// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
  final String name;
  T value;
  RegistryObject(String name) { this.name = name; }
  public T get() { if (value == null) throw new NullPointerException("Registry Object not present: " + name); return value; }
}
