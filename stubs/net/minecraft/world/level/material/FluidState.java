// Stand-in for Minecraft.
package net.minecraft.world.level.material;

public class FluidState {
  public static final FluidState EMPTY = new FluidState();
  public boolean m_76178_() { return this == EMPTY; }
}
