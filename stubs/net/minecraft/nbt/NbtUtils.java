// Stand-in for Minecraft.
package net.minecraft.nbt;

import net.minecraft.core.HolderGetter;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public final class NbtUtils {
  /**
   * Writes only the block name; Minecraft also writes the state's properties.
   */
  public static CompoundTag m_129202_(BlockState state) { CompoundTag tag = new CompoundTag(); tag.m_128359_("Name", ForgeRegistries.BLOCKS.getKey(state.m_60734_()).toString()); return tag; }
  public static BlockState m_247651_(HolderGetter<Block> blocks, CompoundTag tag) {
    Block block = tag.m_128441_("Name") ? ForgeRegistries.BLOCKS.getValue(new ResourceLocation(tag.m_128461_("Name"))) : null;
    return (block == null ? Blocks.f_50016_ : block).m_49966_();
  }
}
