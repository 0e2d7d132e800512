// Stand-in for Minecraft.
package net.minecraft.world;

public class InteractionResultHolder<T> {
  private final T object;
  public InteractionResultHolder(T object) { this.object = object; }
}
