// Stand-in for the Wither Storm mod.
package nonamecrackers2.witherstormmod;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;
import nonamecrackers2.witherstormmod.common.init.WitherStormModPacketHandlers;

@Mod(WitherStormMod.MOD_ID)
public class WitherStormMod {
  public static final String MOD_ID = "witherstormmod";
  private static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MOD_ID);
  private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MOD_ID);
  static {
    for (String mob : new String[] {"sickened_zombie", "sickened_skeleton", "sickened_spider", "sickened_creeper", "sickened_villager", "sickened_phantom", "sickened_cow", "sickened_pig", "sickened_wolf", "sickened_bee", "sickened_pillager", "sickened_vindicator", "sickened_iron_golem", "withered_symbiont"})
      ENTITIES.register(mob, () -> EntityType.Builder.<Mob>m_20704_((type, level) -> new Mob(type, level) {}, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_(mob));
    for (String skull : new String[] {"flaming_wither_skull", "blue_flaming_wither_skull"})
      ENTITIES.register(skull, () -> EntityType.Builder.<AbstractHurtingProjectile>m_20704_((type, level) -> new AbstractHurtingProjectile(type, level) {}, MobCategory.MISC).m_20699_(0.3125F, 0.3125F).m_20712_(skull));
    for (String block : new String[] {"tainted_flesh_block", "tainted_stone", "tainted_sand"}) BLOCKS.register(block, Block::new);
  }
  public WitherStormMod() {
    IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
    ENTITIES.register(bus);
    BLOCKS.register(bus);
    WitherStormModPacketHandlers.register();
  }
}
