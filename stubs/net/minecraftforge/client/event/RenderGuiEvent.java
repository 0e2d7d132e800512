// Stand-in for Forge.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiEvent extends Event {
  private final GuiGraphics graphics;
  protected RenderGuiEvent(GuiGraphics graphics) { this.graphics = graphics; }
  public GuiGraphics getGuiGraphics() { return graphics; }
  public static class Pre extends RenderGuiEvent { public Pre(GuiGraphics graphics) { super(graphics); } }
  public static class Post extends RenderGuiEvent { public Post(GuiGraphics graphics) { super(graphics); } }
}
