// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
  public final GoalSelector f_21345_ = new GoalSelector(), f_21346_ = new GoalSelector();
  private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
  private final PathNavigation navigation = new PathNavigation(this);
  private final Sensing sensing = new Sensing(this);
  private LivingEntity target;
  protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); attributes.put(Attributes.f_22277_, new AttributeInstance(Attributes.f_22277_)); }
  public void m_21409_(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
  /**
   * This and the next method have empty bodies; Minecraft stores the setting in each.
   */
  public void m_21553_(boolean canPickUpLoot) {}
  public void m_21530_() {}
  public void m_6710_(LivingEntity target) { this.target = target; }
  public LivingEntity m_5448_() { return target; }
  public PathNavigation m_21573_() { return navigation; }
  public Sensing m_21574_() { return sensing; }
  public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) { return data; }
  protected void aiStep() { f_21346_.tick(); f_21345_.tick(); navigation.tick(); }
  protected void dropEquipment(Collection<ItemEntity> drops) {
    for (EquipmentSlot slot : EquipmentSlot.values()) {
      ItemStack stack = getItemBySlot(slot);
      // Any positive drop chance drops the item every time; Minecraft rolls against the chance.
      if (!stack.m_41619_() && dropChances.getOrDefault(slot, 0.085F) > 0) drops.add(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack));
    }
  }
}
