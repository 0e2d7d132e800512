// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public final class CreativeModeTabs {
  private static final ResourceKey<Registry<CreativeModeTab>> TABS = ResourceKey.m_135788_(new ResourceLocation("creative_mode_tab"));
  public static final ResourceKey<CreativeModeTab> f_256839_ = ResourceKey.m_135785_(TABS, new ResourceLocation("food_and_drinks"));
  /**
   * Lists only one tab here; Minecraft lists every tab.
   */
  public static List<ResourceKey<CreativeModeTab>> allTabs() { return List.of(f_256839_); }
}
