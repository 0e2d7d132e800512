// Stand-in for Minecraft.
package net.minecraft.network.syncher;

import net.minecraft.nbt.CompoundTag;

public final class EntityDataSerializers {
  public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {};
  public static final EntityDataSerializer<CompoundTag> f_135042_ = new EntityDataSerializer<>() {};
}
