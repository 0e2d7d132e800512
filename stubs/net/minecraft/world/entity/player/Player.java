// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
  private final GameProfile profile;
  private final Abilities abilities = new Abilities();
  protected GameType gameMode = GameType.SURVIVAL;
  public final List<ItemStack> inventory = new ArrayList<>();
  public final Map<Stat<?>, Integer> stats = new HashMap<>();
  public Player(Level level, GameProfile profile) { super(EntityType.PLAYER, level); this.profile = profile; setUUID(profile.getId()); }
  public boolean m_7500_() { return gameMode == GameType.CREATIVE; }
  public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }
  public Abilities m_150110_() { return abilities; }
  /**
   * Always accepts the stack as a new entry; Minecraft merges into matching stacks and returns
   * false when the inventory is full.
   */
  public boolean m_36356_(ItemStack stack) { return inventory.add(stack); }
  public ItemEntity m_36176_(ItemStack stack, boolean all) { ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack); m_9236_().m_7967_(item); return item; }
  public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }
  public GameProfile m_36316_() { return profile; }
  public void respawn() { dead = false; m_21153_(m_21233_()); }
  public void m_8119_() {
    MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
    super.m_8119_();
    MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
  }
}
