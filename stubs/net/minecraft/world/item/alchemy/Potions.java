// Stand-in for Minecraft.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Potions {
  public static final Potion f_43598_ = reg("empty"), f_43599_ = reg("water");
  private static Potion reg(String name) { Potion potion = new Potion(); ForgeRegistries.POTIONS.register(new ResourceLocation(name), potion); return potion; }
}
