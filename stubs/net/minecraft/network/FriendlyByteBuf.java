// Stand-in for Minecraft.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class FriendlyByteBuf {
  private final ByteBuf source;
  public FriendlyByteBuf(ByteBuf source) { this.source = source; }
  public ByteBuf writeDouble(double value) { return source.writeDouble(value); }
  public double readDouble() { return source.readDouble(); }
  public ByteBuf writeFloat(float value) { return source.writeFloat(value); }
  public float readFloat() { return source.readFloat(); }
}
