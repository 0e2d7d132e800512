// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.nbt.*;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
  public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
  private final Item item;
  private int count;
  private CompoundTag tag;
  public ItemStack(ItemLike item) { this(item, 1); }
  public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }
  public Item m_41720_() { return item; }
  public boolean m_150930_(Item other) { return !m_41619_() && item == other; }
  public boolean m_41619_() { return item == null || count <= 0; }
  public void m_41774_(int n) { count -= n; }
  public boolean m_41782_() { return tag != null; }
  public CompoundTag m_41783_() { return tag; }
  public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
  public void m_41749_(String key) { if (tag != null) tag.m_128473_(key); }
  public void m_41663_(Enchantment enchantment, int level) {
    CompoundTag entry = new CompoundTag();
    // Stores the enchantment's toString as its id; Minecraft stores its registry name.
    entry.m_128359_("id", enchantment.toString());
    entry.m_128405_("lvl", level);
    ListTag list = m_41784_().m_128437_("Enchantments", 10);
    list.add(entry);
    tag.m_128365_("Enchantments", list);
  }
  /**
   * Appends enchantment ids and levels, which Minecraft's toString leaves out.
   */
  public String toString() { return m_41619_() ? "empty" : count + " " + ForgeRegistries.ITEMS.getKey(item).m_135815_() + (tag != null && tag.m_128441_("Enchantments") ? tag.m_128437_("Enchantments", 10).stream().map(t -> ((CompoundTag) t).m_128461_("id") + " " + ((CompoundTag) t).m_128451_("lvl")).toList() : ""); }
}
