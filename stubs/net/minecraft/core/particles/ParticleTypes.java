// Stand-in for Minecraft 1.20.1.
package net.minecraft.core.particles;

public final class ParticleTypes { public static final SimpleParticleType f_123796_ = new SimpleParticleType(); }
