// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
  public static final Attribute f_22276_ = new Attribute(20), f_22277_ = new Attribute(32);
}
