// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Entity {
  private static int nextId;
  private final EntityType<?> type;
  private Level level;
  private final int id = ++nextId;
  private UUID uuid = UUID.randomUUID();
  private Vec3 position = Vec3.f_82478_, delta = Vec3.f_82478_;
  private boolean removed, glowing;
  private CompoundTag persistentData;
  public boolean f_19794_, f_19864_;
  protected final RandomSource f_19796_ = RandomSource.m_216327_();
  public int f_19797_;
  protected final SynchedEntityData f_19804_ = new SynchedEntityData();
  public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; m_8097_(); }
  protected void m_8097_() {}
  protected void m_7380_(CompoundTag tag) {}
  protected void m_7378_(CompoundTag tag) {}
  public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
  public UUID m_20148_() { return uuid; }
  public void setUUID(UUID uuid) { this.uuid = uuid; }
  public String m_20149_() { return uuid.toString(); }
  public int m_19879_() { return id; }
  public Level m_9236_() { return level; }
  public void setLevel(Level level) { this.level = level; }
  public EntityType<?> m_6095_() { return type; }
  public boolean m_6084_() { return !removed; }
  public boolean m_213877_() { return removed; }
  public void m_146870_() { removed = true; level.entities().remove(this); }
  public void m_6074_() { m_146870_(); }
  public void m_8119_() { f_19797_++; m_20219_(new Vec3(m_20185_() + delta.f_82479_, m_20186_() + delta.f_82480_, m_20189_() + delta.f_82481_)); }
  public Vec3 m_20182_() { return position; }
  public BlockPos m_20183_() { return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_()); }
  public double m_20185_() { return position.f_82479_; }
  public double m_20186_() { return position.f_82480_; }
  public double m_20189_() { return position.f_82481_; }
  public int m_146903_() { return m_20183_().m_123341_(); }
  public int m_146904_() { return m_20183_().m_123342_(); }
  public int m_146907_() { return m_20183_().m_123343_(); }
  public AABB m_20191_() { double w = type.width / 2; return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + type.height, m_20189_() + w); }
  public Vec3 m_20184_() { return delta; }
  public void m_20256_(Vec3 delta) { this.delta = delta; }
  public void m_20334_(double x, double y, double z) { delta = new Vec3(x, y, z); }
  public void m_20219_(Vec3 position) { this.position = position; }
  /**
   * The two rotation arguments are ignored here, whereas Minecraft also applies them to the
   * entity.
   */
  public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6034_(x, y, z); }
  public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); }
  public void m_6027_(double x, double y, double z) { m_6034_(x, y, z); }
  public double m_20280_(Entity other) { return Math.pow(m_20185_() - other.m_20185_(), 2) + Math.pow(m_20186_() - other.m_20186_(), 2) + Math.pow(m_20189_() - other.m_20189_(), 2); }
  /**
   * Always false, and the next method does nothing, since this stub has no riding, unlike
   * Minecraft, which tracks the entity's vehicle.
   */
  public boolean m_20159_() { return false; }
  public void m_8127_() {}
  public void m_146915_(boolean glowing) { this.glowing = glowing; }
  public boolean isCurrentlyGlowing() { return glowing; }
  public boolean m_5833_() { return false; }
  public RandomSource m_217043_() { return f_19796_; }
  public CompoundTag getPersistentData() { return persistentData == null ? persistentData = new CompoundTag() : persistentData; }
  public CompoundTag m_20240_(CompoundTag tag) {
    tag.m_128359_("id", ForgeRegistries.ENTITY_TYPES.getKey(type).toString());
    tag.m_128362_("UUID", uuid);
    tag.m_128347_("X", m_20185_()); tag.m_128347_("Y", m_20186_()); tag.m_128347_("Z", m_20189_());
    tag.m_128379_("Glowing", glowing);
    tag.m_128365_("ForgeData", getPersistentData());
    m_7380_(tag);
    return tag;
  }
  public void m_20258_(CompoundTag tag) { uuid = tag.m_128342_("UUID"); m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z")); glowing = tag.m_128471_("Glowing"); persistentData = tag.m_128469_("ForgeData"); m_7378_(tag); }
}
