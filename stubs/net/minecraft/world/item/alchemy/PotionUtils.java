// Stand-in for Minecraft.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class PotionUtils {
  public static Potion m_43579_(ItemStack stack) { Potion potion = stack.m_41782_() ? ForgeRegistries.POTIONS.getValue(new ResourceLocation(stack.m_41783_().m_128461_("Potion"))) : null; return potion == null ? Potions.f_43598_ : potion; }
  /**
   * Always writes the tag; Minecraft removes it for empty.
   */
  public static ItemStack m_43549_(ItemStack stack, Potion potion) { stack.m_41784_().m_128359_("Potion", ForgeRegistries.POTIONS.getKey(potion).toString()); return stack; }
}
