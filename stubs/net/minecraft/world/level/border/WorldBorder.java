// Stand-in for Minecraft.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
  public double size = 59_999_968;
  public boolean m_61937_(BlockPos pos) { return Math.abs(pos.m_123341_() + 0.5) < size / 2 && Math.abs(pos.m_123343_() + 0.5) < size / 2; }
}
