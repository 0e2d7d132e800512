// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item;
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) { super(EntityType.ITEM, level); m_6034_(x, y, z); this.item = item; }
    public ItemStack m_32055_() { return item; }
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128365_("Item", item.save()); }
    @Override protected void m_7378_(CompoundTag tag) { item = ItemStack.of(tag.m_128469_("Item")); }
}
