// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
  public static final EntityType<LightningBolt> f_20465_ = reg("lightning_bolt", Builder.m_20704_(LightningBolt::new, MobCategory.MISC).m_20699_(0, 0));
  public static final EntityType<ItemEntity> ITEM = reg("item", Builder.<ItemEntity>m_20704_((type, level) -> new ItemEntity(level, 0, 0, 0, ItemStack.f_41583_), MobCategory.MISC).m_20699_(0.25F, 0.25F));
  public static final EntityType<Player> PLAYER = reg("player", Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F));
  private final EntityFactory<T> factory;
  public final float width, height;
  private EntityType(EntityFactory<T> factory, float width, float height) { this.factory = factory; this.width = width; this.height = height; }
  private static <T extends Entity> EntityType<T> reg(String name, Builder<T> builder) { EntityType<T> type = builder.m_20712_(name); ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(name), type); return type; }
  public T m_20615_(Level level) { return factory.create(this, level); }
  public String toString() { return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this)); }
  public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }
  public static class Builder<T extends Entity> {
    private final EntityFactory<T> factory;
    private float width = 0.6F, height = 1.8F;
    private Builder(EntityFactory<T> factory) { this.factory = factory; }
    public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
    public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
    /**
     * This and the next two builder calls return the builder unchanged and drop their setting,
     * while Minecraft stores each one on the built type.
     */
    public Builder<T> m_20702_(int range) { return this; }
    public Builder<T> m_20717_(int interval) { return this; }
    public Builder<T> m_20719_() { return this; }
    public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, width, height); }
  }
}
