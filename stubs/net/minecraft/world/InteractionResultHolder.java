// Stand-in for Minecraft.
package net.minecraft.world;

public class InteractionResultHolder<T> {
  /**
   * Drops the object; Minecraft keeps it with a result.
   */
  public InteractionResultHolder(T object) {}
}
