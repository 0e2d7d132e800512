// Stand-in for Forge.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
  void register(ResourceLocation key, V value);
  boolean containsKey(ResourceLocation key);
  V getValue(ResourceLocation key);
  ResourceLocation getKey(V value);
}
