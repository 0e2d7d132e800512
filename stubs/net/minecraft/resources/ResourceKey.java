// Stand-in for Minecraft.
package net.minecraft.resources;

import java.util.*;

public class ResourceKey<T> {
  private static final Map<String, ResourceKey<?>> VALUES = new HashMap<>();
  private final ResourceLocation location;
  private ResourceKey(ResourceLocation location) { this.location = location; }
  public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends net.minecraft.core.Registry<T>> registry, ResourceLocation location) { return intern(registry.location + "/" + location, location); }
  public static <T> ResourceKey<net.minecraft.core.Registry<T>> m_135788_(ResourceLocation location) { return intern("root/" + location, location); }
  private static <T> ResourceKey<T> intern(String id, ResourceLocation location) { return (ResourceKey<T>) VALUES.computeIfAbsent(id, key -> new ResourceKey<>(location)); }
  public ResourceLocation m_135782_() { return location; }
}
