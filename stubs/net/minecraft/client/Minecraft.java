// Stand-in for Minecraft.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;

public class Minecraft {
  private static Minecraft instance;
  public final Font f_91062_ = new Font();
  public final Options f_91066_ = new Options();
  public LocalPlayer f_91074_;
  public Screen f_91080_;
  /**
   * A fixed 427 by 240 window; in Minecraft the size tracks the actual game window.
   */
  private final Window window = new Window(427, 240);
  private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
  public Minecraft() { instance = this; }
  public static Minecraft m_91087_() { return instance; }
  public Window m_91268_() { return window; }
  public BlockRenderDispatcher m_91289_() { return blockRenderer; }
}
