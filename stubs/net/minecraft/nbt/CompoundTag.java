// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
  private final Map<String, Object> values = new LinkedHashMap<>();
  private double number(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }
  public void m_128347_(String key, double value) { values.put(key, value); }
  public void m_128405_(String key, int value) { values.put(key, value); }
  public void m_128356_(String key, long value) { values.put(key, value); }
  public void m_128359_(String key, String value) { values.put(key, value); }
  public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
  public void m_128362_(String key, UUID value) { values.put(key, value); }
  public void m_128385_(String key, int[] value) { values.put(key, value); }
  public Tag m_128365_(String key, Tag value) { values.put(key, value); return value; }
  public double m_128459_(String key) { return number(key); }
  public int m_128451_(String key) { return (int) number(key); }
  public long m_128454_(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0; }
  public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
  public boolean m_128471_(String key) { return number(key) != 0; }
  public UUID m_128342_(String key) { return (UUID) values.get(key); }
  public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }
  public int[] m_128465_(String key) { return values.get(key) instanceof int[] a ? a : new int[0]; }
  public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
  /**
   * The element type argument is ignored here; Minecraft returns an empty list when the stored
   * list holds another type.
   */
  public ListTag m_128437_(String key, int type) { return values.get(key) instanceof ListTag list ? list : new ListTag(); }
  public Set<String> m_128431_() { return values.keySet(); }
  public boolean m_128441_(String key) { return values.containsKey(key); }
  public void m_128473_(String key) { values.remove(key); }
  public String toString() { return values.toString(); }
}
