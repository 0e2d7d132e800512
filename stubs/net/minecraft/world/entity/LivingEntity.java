// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
  protected final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
  private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
  private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
  private float health;
  protected boolean dead;
  private ItemStack useItem = ItemStack.f_41583_;
  private int useItemRemaining;
  protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); attributes.put(Attributes.f_22276_, new AttributeInstance(Attributes.f_22276_)); health = m_21233_(); }
  public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
  public float getHealth() { return health; }
  public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }
  public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).m_22115_(); }
  /**
   * A new effect simply replaces any current one of the same kind; Minecraft instead updates the
   * existing instance from the new one.
   */
  public boolean m_7292_(MobEffectInstance effect) { effects.put(effect.m_19544_(), effect); return true; }
  public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
  public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }
  public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
  public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
  /**
   * The hand is ignored, so the off hand reads the main-hand slot; Minecraft maps the off hand to
   * its own slot.
   */
  public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(EquipmentSlot.MAINHAND); }
  public void setItemInHand(InteractionHand hand, ItemStack stack) { m_8061_(EquipmentSlot.MAINHAND, stack); }
  public void startUsingItem(InteractionHand hand) { useItem = getItemInHand(hand); useItemRemaining = useItem.m_41720_().m_8105_(useItem); }
  public boolean isUsingItem() { return useItemRemaining > 0; }
  public boolean m_6084_() { return super.m_6084_() && health > 0; }
  public void m_6074_() { m_21153_(0); die(); }
  public void m_8119_() {
    MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
    super.m_8119_();
    effects.values().removeIf(effect -> !effect.tick());
    double ground = m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m_146903_(), m_146907_());
    if (m_20186_() <= ground) { m_6034_(m_20185_(), ground, m_20189_()); m_20334_(m_20184_().f_82479_ * 0.6, 0, m_20184_().f_82481_ * 0.6); }
    else m_20334_(m_20184_().f_82479_ * 0.91, (m_20184_().f_82480_ - 0.08) * 0.98, m_20184_().f_82481_ * 0.91);
    if (useItemRemaining > 0 && --useItemRemaining == 0) setItemInHand(InteractionHand.MAIN_HAND, useItem.m_41720_().m_5922_(useItem, m_9236_(), this));
    aiStep();
  }
  protected void aiStep() {}
  public void die() {
    if (dead) return;
    dead = true;
    MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this));
    List<ItemEntity> drops = new ArrayList<>();
    dropEquipment(drops);
    MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, drops));
    drops.forEach(m_9236_()::m_7967_);
    if (!(this instanceof net.minecraft.world.entity.player.Player)) m_146870_();
  }
  protected void dropEquipment(Collection<ItemEntity> drops) {}

}
