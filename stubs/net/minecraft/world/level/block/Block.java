// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
  private static final List<BlockState> STATES = new ArrayList<>();
  /**
   * One state per block; Minecraft blocks can have many.
   */
  private final BlockState state = new BlockState(this);
  public Block() { STATES.add(state); }
  public BlockState m_49966_() { return state; }
  public static int m_49956_(BlockState state) { return state == null ? 0 : STATES.indexOf(state); }
  public static BlockState m_49803_(int id) { return id >= 0 && id < STATES.size() ? STATES.get(id) : Blocks.f_50016_.m_49966_(); }
}
