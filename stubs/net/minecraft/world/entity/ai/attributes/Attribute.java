// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
  public final double defaultValue;
  public Attribute(double defaultValue) { this.defaultValue = defaultValue; }
}
