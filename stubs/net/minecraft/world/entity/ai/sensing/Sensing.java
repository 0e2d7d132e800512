// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;

public class Sensing {
  private final Mob mob;
  public Sensing(Mob mob) { this.mob = mob; }
  public boolean m_148306_(Entity other) {
    if (other.m_9236_() != mob.m_9236_()) return false;
    double distance = Math.sqrt(mob.m_20280_(other));
    // Samples in half-block steps instead of Minecraft's block ray trace.
    for (double t = 0; t < 1; t += 0.5 / Math.max(0.5, distance)) {
      BlockPos pos = BlockPos.m_274561_(mob.m_20185_() + (other.m_20185_() - mob.m_20185_()) * t, mob.m_20186_() + 1.5 + (other.m_20186_() - mob.m_20186_()) * t, mob.m_20189_() + (other.m_20189_() - mob.m_20189_()) * t);
      if (!mob.m_9236_().m_8055_(pos).m_60795_()) return false;
    }
    return true;
  }
}
