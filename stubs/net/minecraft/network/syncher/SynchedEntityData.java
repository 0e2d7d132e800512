// Stand-in for Minecraft.
package net.minecraft.network.syncher;

import java.util.*;

public class SynchedEntityData {
  private static final Map<Class<?>, Integer> COUNTS = new HashMap<>();
  private final Map<Integer, Object> values = new HashMap<>();
  /**
   * Counts per class from zero; Minecraft continues after superclass ids.
   */
  public static <T> EntityDataAccessor<T> m_135353_(Class<?> owner, EntityDataSerializer<T> serializer) { return new EntityDataAccessor<>(COUNTS.merge(owner, 1, Integer::sum) - 1); }
  public <T> void m_135372_(EntityDataAccessor<T> key, T value) { values.put(key.id(), value); }
  public <T> T m_135370_(EntityDataAccessor<T> key) { return (T) values.get(key.id()); }
  public <T> void m_135381_(EntityDataAccessor<T> key, T value) { values.put(key.id(), value); }
}
