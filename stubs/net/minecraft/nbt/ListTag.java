// Stand-in for Minecraft 1.20.1.
package net.minecraft.nbt;

public class ListTag extends java.util.ArrayList<Tag> implements Tag {
    public CompoundTag m_128728_(int index) { return index < size() && get(index) instanceof CompoundTag tag ? tag : new CompoundTag(); }
}
