// Stand-in for Minecraft.
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ConsumeItemTrigger {
  /**
   * Just adds the item to player.consumed; Minecraft tests advancement criteria instead.
   */
  public void m_23682_(ServerPlayer player, ItemStack stack) { player.consumed.add(stack.m_41720_()); }
}
