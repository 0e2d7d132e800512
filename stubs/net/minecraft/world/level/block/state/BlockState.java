// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.*;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
  private final Block block;
  public BlockState(Block block) { this.block = block; }
  public Block m_60734_() { return block; }
  public boolean m_60713_(Block other) { return block == other; }
  public boolean m_60795_() { return block == Blocks.f_50016_; }
  public boolean m_155947_() { return false; }
  /**
   * Prints only the block's registry key, unlike Minecraft's Block{...} form, which also lists
   * properties.
   */
  public String toString() { return String.valueOf(ForgeRegistries.BLOCKS.getKey(block)); }
}
