// Stand-in for Minecraft.
package net.minecraft.world.effect;

public class MobEffectInstance {
  private final MobEffect effect;
  private int duration;
  private final int amplifier;
  public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this.effect = effect; this.duration = duration; this.amplifier = amplifier; }
  /**
   * These constructors drop the ambient, visible and icon flags, which Minecraft's effect instance
   * keeps.
   */
  public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier); }
  public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) { this(effect, duration, amplifier); }
  public MobEffect m_19544_() { return effect; }
  public int m_19557_() { return duration; }
  public int m_19564_() { return amplifier; }
  public boolean tick() { if (duration != Integer.MAX_VALUE) duration--; return duration > 0; }
  public String toString() { return effect + " " + (amplifier + 1) + (duration == Integer.MAX_VALUE ? "" : " " + duration / 20 + "s"); }
}
