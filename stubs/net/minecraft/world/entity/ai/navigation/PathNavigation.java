// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;

public class PathNavigation {
  private final Mob mob;
  private Entity target;
  private double speed;
  public PathNavigation(Mob mob) { this.mob = mob; }
  /**
   * Always true, moving straight later; Minecraft computes a path and can fail.
   */
  public boolean m_5624_(Entity target, double speed) { this.target = target; this.speed = speed; return true; }
  public void tick() {
    if (target == null) return;
    double dx = target.m_20185_() - mob.m_20185_(), dz = target.m_20189_() - mob.m_20189_(), distance = Math.sqrt(dx * dx + dz * dz);
    if (target.m_213877_() || target.m_9236_() != mob.m_9236_() || distance < 1.5) { target = null; return; }
    mob.m_6034_(mob.m_20185_() + dx / distance * 0.2 * speed, mob.m_20186_(), mob.m_20189_() + dz / distance * 0.2 * speed);
  }
}
