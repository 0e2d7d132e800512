// Stand-in for Minecraft.
package net.minecraft.core;

public interface HolderLookup<T> extends HolderGetter<T> {}
