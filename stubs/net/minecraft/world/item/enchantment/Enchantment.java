// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;

public class Enchantment {
  private final String id;
  private final int maxLevel;
  public Enchantment(String id, int maxLevel) { this.id = id; this.maxLevel = maxLevel; }
  public int m_6586_() { return maxLevel; }
  public String toString() { return "minecraft:" + id; }
}
