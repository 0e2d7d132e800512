// Stand-in for Minecraft.
package net.minecraft.world.effect;

public final class MobEffects {
  public static final MobEffect f_19600_ = new MobEffect("strength"), f_19605_ = new MobEffect("regeneration"), f_19606_ = new MobEffect("resistance"),
    f_19616_ = new MobEffect("health_boost"), f_19617_ = new MobEffect("absorption"), f_19620_ = new MobEffect("levitation");
}
