// Stand-in for Minecraft.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.*;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import org.joml.Matrix4f;

public class GuiGraphics {
  public static final int SCALE = 2;
  private final BufferedImage image;
  private final PoseStack pose = new PoseStack();
  public GuiGraphics(BufferedImage image) { this.image = image; }
  public PoseStack m_280168_() { return pose; }
  public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    Graphics2D g = graphics(color);
    g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    g.dispose();
  }
  /**
   * The shadow flag is ignored here, where Minecraft draws a drop shadow when it is true.
   */
  public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
    Graphics2D g = graphics(color);
    g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9));
    g.drawString(text, x, y + 7);
    g.dispose();
    return x + font.m_92895_(text);
  }
  private Graphics2D graphics(int color) {
    Graphics2D g = image.createGraphics();
    Matrix4f m = pose.m_85850_().m_252922_();
    g.scale(SCALE, SCALE);
    g.transform(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
    g.setColor(new Color(color, true));
    return g;
  }
}
