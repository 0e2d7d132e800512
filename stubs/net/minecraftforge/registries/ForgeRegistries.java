// Stand-in for Forge.
package net.minecraftforge.registries;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Block;

public final class ForgeRegistries {
  public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>();
  public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
  public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>();
  public static final IForgeRegistry<Potion> POTIONS = new ForgeRegistry<>();
}
