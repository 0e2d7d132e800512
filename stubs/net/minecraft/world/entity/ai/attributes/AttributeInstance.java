// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
  private double base;
  public AttributeInstance(Attribute attribute) { base = attribute.defaultValue; }
  public void m_22100_(double value) { base = value; }
  /**
   * No modifiers apply here.
   */
  public double m_22115_() { return base; }
}
