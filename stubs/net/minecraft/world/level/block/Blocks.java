// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
  public static final Block f_50016_ = reg("air"), f_50069_ = reg("stone"), f_50122_ = reg("granite"), f_50228_ = reg("diorite"), f_50334_ = reg("andesite"),
    f_50440_ = reg("grass_block"), f_50493_ = reg("dirt"), f_50546_ = reg("coarse_dirt"), f_50599_ = reg("podzol"), f_50195_ = reg("mycelium"), f_50093_ = reg("farmland"),
    f_50652_ = reg("cobblestone"), f_49992_ = reg("sand"), f_49993_ = reg("red_sand"), f_49994_ = reg("gravel"), f_152496_ = reg("tuff"), f_152549_ = reg("rooted_dirt"), f_152550_ = reg("deepslate");
  private static Block reg(String name) { Block block = new Block(); ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block); return block; }
}
