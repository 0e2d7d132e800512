// Stand-in for Minecraft.
package net.minecraft.core.particles;

public final class ParticleTypes { public static final SimpleParticleType f_123796_ = new SimpleParticleType(); }
