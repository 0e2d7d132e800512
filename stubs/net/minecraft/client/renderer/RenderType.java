// Stand-in for Minecraft.
package net.minecraft.client.renderer;

public class RenderType {
  /**
   * Only the lightning type exists, carrying just a name.
   */
  private static final RenderType LIGHTNING = new RenderType("lightning");
  private final String name;
  private RenderType(String name) { this.name = name; }
  public static RenderType m_110502_() { return LIGHTNING; }
  public String toString() { return name; }
}
