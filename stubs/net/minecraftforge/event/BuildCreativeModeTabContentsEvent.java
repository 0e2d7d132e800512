// Stand-in for Forge.
package net.minecraftforge.event;

import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
  private final ResourceKey<CreativeModeTab> tab;
  private final List<ItemStack> entries;
  public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tab, List<ItemStack> entries) { this.tab = tab; this.entries = entries; }
  public ResourceKey<CreativeModeTab> getTabKey() { return tab; }
  public void m_246326_(ItemLike item) { entries.add(new ItemStack(item)); }
}
