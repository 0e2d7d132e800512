// Stand-in for Minecraft.
package net.minecraft.client.gui;

public class Font {
  /**
   * Six per character, unlike Minecraft's per-glyph widths.
   */
  public int m_92895_(String text) { return text.length() * 6; }
}
