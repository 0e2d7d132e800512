// Stand-in for Minecraft.
package net.minecraft.world.effect;

public class MobEffect {
  private final String id;
  public MobEffect(String id) { this.id = id; }
  public String toString() { return id; }
}
