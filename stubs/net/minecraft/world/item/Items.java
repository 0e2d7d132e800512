// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
  public static final Item f_42436_ = reg("golden_apple", 64), f_42589_ = reg("potion", 1), f_42590_ = reg("glass_bottle", 64), f_42393_ = reg("netherite_sword", 1),
    f_42396_ = reg("netherite_axe", 1), f_42411_ = reg("bow", 1), f_42480_ = reg("netherite_helmet", 1), f_42481_ = reg("netherite_chestplate", 1),
    f_42482_ = reg("netherite_leggings", 1), f_42483_ = reg("netherite_boots", 1);
  private static Item reg(String name, int stack) { Item item = new Item(new Item.Properties().m_41487_(stack)); ForgeRegistries.ITEMS.register(new ResourceLocation(name), item); return item; }
}
