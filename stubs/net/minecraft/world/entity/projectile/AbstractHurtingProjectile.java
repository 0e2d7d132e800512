// Stand-in for Minecraft.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * Drag here is always 0.95; Minecraft uses 0.8 in water.
 */
public abstract class AbstractHurtingProjectile extends Entity {
  public double f_36813_, f_36814_, f_36815_;
  protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) { super(type, level); }
  public void m_8119_() {
    super.m_8119_();
    m_20256_(m_20184_().m_82520_(f_36813_, f_36814_, f_36815_).m_82490_(0.95));
    if (!m_9236_().m_8055_(m_20183_()).m_60795_()) m_146870_();
  }
}
