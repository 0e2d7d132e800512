// Stand-in for Forge 47.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();
    @Override public void register(ResourceLocation key, V value) { if (values.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate registration " + key); keys.put(value, key); }
    @Override public boolean containsKey(ResourceLocation key) { return values.containsKey(key); }
    @Override public V getValue(ResourceLocation key) { return values.get(key); }
    @Override public ResourceLocation getKey(V value) { return keys.get(value); }
    @Override public Set<ResourceLocation> getKeys() { return values.keySet(); }
}
