// Stand-in for Forge.
package net.minecraftforge.event.brewing;

import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class PotionBrewEvent extends Event {
  private final List<ItemStack> stacks;
  protected PotionBrewEvent(List<ItemStack> stacks) { this.stacks = stacks; }
  /**
   * An out-of-range index throws here, where Forge's event gives an empty stack.
   */
  public ItemStack getItem(int index) { return stacks.get(index); }
  public void setItem(int index, ItemStack stack) { stacks.set(index, stack); }
  public static class Post extends PotionBrewEvent { public Post(List<ItemStack> stacks) { super(stacks); } }
}
