// Stand-in for Minecraft.
package net.minecraft.core;

public class BlockPos extends Vec3i {
  public BlockPos(int x, int y, int z) { super(x, y, z); }
  public BlockPos m_7494_() { return m_6630_(1); }
  /**
   * Always makes a new position; Minecraft returns this same object when n is 0.
   */
  public BlockPos m_6630_(int n) { return new BlockPos(m_123341_(), m_123342_() + n, m_123343_()); }
  public BlockPos m_7495_() { return m_6630_(-1); }
  public long m_121878_() { return ((long) m_123341_() & 0x3FFFFFF) << 38 | ((long) m_123343_() & 0x3FFFFFF) << 12 | (m_123342_() & 0xFFF); }
  public static BlockPos m_122022_(long packed) { return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38)); }
  public static BlockPos m_274561_(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
}
