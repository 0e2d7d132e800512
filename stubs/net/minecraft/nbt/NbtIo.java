// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.io.*;
import java.nio.file.*;

public final class NbtIo {
  public static CompoundTag read(Path file) {
    if (!Files.exists(file)) return null;
    try (var in = new ObjectInputStream(Files.newInputStream(file))) { return (CompoundTag) in.readObject(); } catch (IOException | ClassNotFoundException e) { throw new IllegalStateException("Unreadable " + file, e); }
  }
  public static void write(CompoundTag tag, Path file) {
    // Stores the tag by Java serialization, not Minecraft's NBT format.
    try { Files.createDirectories(file.getParent()); try (var out = new ObjectOutputStream(Files.newOutputStream(file))) { out.writeObject(tag); } } catch (IOException e) { throw new UncheckedIOException(e); }
  }
}
