// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class ItemUtils {
  public static InteractionResultHolder<ItemStack> m_150959_(Level level, Player player, InteractionHand hand) { player.startUsingItem(hand); return new InteractionResultHolder<>(player.getItemInHand(hand)); }
}
