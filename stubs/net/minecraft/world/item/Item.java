// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;

public class Item implements ItemLike {
  private final int maxStackSize;
  public Item(Properties properties) { maxStackSize = properties.maxStackSize; }
  public Item m_5456_() { return this; }
  public int getMaxStackSize() { return maxStackSize; }
  public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { return stack; }
  public int m_8105_(ItemStack stack) { return 0; }
  public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }
  public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return new InteractionResultHolder<>(player.getItemInHand(hand)); }
  public void m_7373_(ItemStack stack, Level level, List<Component> text, TooltipFlag flag) {}
  public static class Properties {
    int maxStackSize = 64;
    public Properties m_41487_(int size) { maxStackSize = size; return this; }
  }
}
