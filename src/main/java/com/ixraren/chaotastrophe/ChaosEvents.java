/*
 * Spawns and stages the chaos events around a player: blighting ground into tainted blocks,
 * sickened mobs, armoured invaders, glowing symbionts, falling wither skulls and lightning. Event
 * methods pick a spot with nearby, create the mob with spawn, scale its health and effects from
 * the chaos value, tag it through MobControl and only then add it to the level. The scaling is a
 * tier derived from chaos: contamination divides by 10, mutation by 40 and disaster by 80. Every
 * lookup of Wither Storm content goes through type or the block registry, and type throws if an
 * entity is missing.
 */
package com.ixraren.chaotastrophe;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import nonamecrackers2.witherstormmod.common.init.WitherStormModPacketHandlers;
import nonamecrackers2.witherstormmod.common.packet.ShakeScreenMessage;

/**
 * Stateless holder of static event helpers; every random choice uses the target player's own
 * random source.
 */
public final class ChaosEvents {
  /**
   * Indices here line up with gear's weapon switch: invader passes its pick as the weapon, so
   * zombie gets the default weapon, skeleton case 1 and vindicator case 2.
   */
  public static final String[] INVADERS = {"sickened_zombie", "sickened_skeleton", "sickened_vindicator"};
  public static final String[] CONTAMINATION_MOBS = {"sickened_zombie", "sickened_skeleton", "sickened_spider", "sickened_creeper", "sickened_villager", "sickened_phantom", "sickened_cow", "sickened_pig", "sickened_wolf", "sickened_bee", "sickened_pillager", "sickened_vindicator", "sickened_iron_golem"};

  /**
   * Resolves an entity type in the witherstormmod namespace and fails fast with
   * IllegalStateException instead of returning a registry default.
   */
  public static EntityType<?> type(String path) {
    ResourceLocation id = new ResourceLocation("witherstormmod", path);
    if (!ForgeRegistries.ENTITY_TYPES.containsKey(id))
      throw new IllegalStateException("Missing required Wither Storm entity: " + id);
    return ForgeRegistries.ENTITY_TYPES.getValue(id);
  }

  /**
   * The Y comes from the MOTION_BLOCKING_NO_LEAVES heightmap, so leaf canopies are ignored.
   */
  public static BlockPos surface(ServerLevel level, int x, int z) {
    return new BlockPos(x, level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z);
  }

  /**
   * Samples up to 32 points on a ring around the player, with uniform angle and distance from min
   * up to max; for min 15 and max 45 a point lands 15 to 45 blocks out.
   */
  public static BlockPos nearby(ServerPlayer player, int min, int max) {
    ServerLevel level = player.m_284548_();
    RandomSource random = player.m_217043_();
    for (int attempt = 0; attempt < 32; attempt++) {
      double angle = random.m_188500_() * Math.PI * 2.0;
      double distance = min + random.m_188500_() * (max - min);
      int x = player.m_146903_() + (int) (Math.cos(angle) * distance);
      int z = player.m_146907_() + (int) (Math.sin(angle) * distance);
      // Columns that fail this check at the player's height are skipped before any heightmap
      // lookup.
      if (!level.m_46805_(new BlockPos(x, player.m_146904_(), z)))
        continue;
      BlockPos pos = surface(level, x, z);
      // Accepts a point only inside the world border, with this block and the one above empty and
      // no fluid in the block below.
      if (level.m_6857_().m_61937_(pos) && level.m_8055_(pos).m_60795_() && level.m_8055_(pos.m_7494_()).m_60795_() && level.m_6425_(pos.m_7495_()).m_76178_())
        return pos;
    }
    // When all 32 tries fail, falls back to one block above the player.
    return player.m_20183_().m_7494_();
  }

  /**
   * Creates, places and prepares the mob but does not add it to the level; callers must add it
   * themselves after setting health, effects and marks.
   */
  public static Mob spawn(ServerPlayer player, String path, BlockPos pos) {
    Entity entity = type(path).m_20615_(player.m_284548_());
    if (!(entity instanceof Mob mob))
      throw new IllegalStateException(path + " must be a mob");
    // Centres the mob on the block with a random yaw from 0 to 360 and zero pitch.
    mob.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, player.m_217043_().m_188501_() * 360.0F, 0.0F);
    mob.m_6518_(player.m_284548_(), player.m_284548_().m_6436_(pos), MobSpawnType.EVENT, null, null);
    return mob;
  }

  /**
   * Blights a patch 15 to 45 blocks away, then spawns 5 to 20 random sickened mobs on it, and
   * returns the changed positions even when no mob could spawn.
   */
  public static Set<BlockPos> contamination(ServerPlayer player, double chaos) {
    BlockPos center = nearby(player, 15, 45);
    Set<BlockPos> infected = contaminate(player.m_284548_(), center, player.m_217043_());
    // Keeps only blighted blocks with three empty blocks above, which gives headroom for the
    // taller mobs.
    List<BlockPos> positions = infected.stream().filter(pos -> player.m_284548_().m_8055_(pos.m_7494_()).m_60795_() && player.m_284548_().m_8055_(pos.m_6630_(2)).m_60795_() && player.m_284548_().m_8055_(pos.m_6630_(3)).m_60795_()).toList();
    if (positions.isEmpty())
      return infected;
    int count = 5 + player.m_217043_().m_188503_(16);
    // Chaos 125 gives tier 12, health times 3.4, effect amplifiers 11 and 3; chaos 250 or more
    // caps at tier 20 and times 5; negative chaos gives tier 0.
    int tier = Math.min(20, (int) (Math.max(0.0, chaos) / 10.0));
    for (int i = 0; i < count; i++) {
      BlockPos pos = positions.get(player.m_217043_().m_188503_(positions.size())).m_7494_();
      Mob mob = spawn(player, CONTAMINATION_MOBS[player.m_217043_().m_188503_(CONTAMINATION_MOBS.length)], pos);
      // If the first spot collides, retries up to 32 other positions and discards the mob when
      // none fits.
      if (!player.m_284548_().m_45756_(mob, mob.m_20191_())) {
        boolean placed = false;
        for (int attempt = 0; attempt < 32 && !placed; attempt++) {
          pos = positions.get(player.m_217043_().m_188503_(positions.size())).m_7494_();
          mob.m_6027_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
          placed = player.m_284548_().m_45756_(mob, mob.m_20191_());
        }
        if (!placed) {
          mob.m_146870_();
          continue;
        }
      }
      AttributeInstance health = mob.m_21051_(Attributes.f_22276_);
      if (health != null) {
        health.m_22100_(Math.min(1024.0, health.m_22115_() * (1.0 + tier * 0.2)));
        // Refills health after raising the max, otherwise the mob would spawn at its old health.
        mob.m_21153_(mob.m_21233_());
      }
      if (tier > 0) {
        mob.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, tier - 1, false, false));
        mob.m_7292_(new MobEffectInstance(MobEffects.f_19606_, Integer.MAX_VALUE, Math.min(3, tier - 1), false, false));
        // Gear is only handed out from tier 1 upwards; skeletons take weapon case 1, all others
        // the default.
        gear(mob, mob.m_6095_() == type("sickened_skeleton") ? 1 : 0, false);
      }
      MobControl.mark(mob, player);
      player.m_284548_().m_7967_(mob);
    }
    return infected;
  }

  /**
   * Blights a disc of radius 8, since x²+z² ≤ 64, plus 3 to 5 wandering branches of 18 to 30
   * steps.
   */
  public static Set<BlockPos> contaminate(ServerLevel level, BlockPos center, RandomSource random) {
    Set<BlockPos> changed = new HashSet<>();
    for (int x = -8; x <= 8; x++)
      for (int z = -8; z <= 8; z++)
        if (x * x + z * z <= 64)
          infect(level, center.m_123341_() + x, center.m_123343_() + z, changed);
    int branches = 3 + random.m_188503_(3);
    for (int branch = 0; branch < branches; branch++) {
      // Branches start evenly spaced around the circle, each turned by up to 0.5 radians, and
      // drift by up to ±0.125 radians per step.
      double angle = branch * Math.PI * 2.0 / branches + random.m_188500_() * 0.5;
      double x = center.m_123341_(), z = center.m_123343_();
      int length = 18 + random.m_188503_(13);
      for (int step = 0; step < length; step++) {
        x += Math.cos(angle);
        z += Math.sin(angle);
        angle += (random.m_188500_() - 0.5) * 0.25;
        infect(level, (int) Math.floor(x), (int) Math.floor(z), changed);
        // On steps 0, 3, 6 and so on the branch also takes the column one block east, widening it.
        if (step % 3 == 0)
          infect(level, (int) Math.floor(x) + 1, (int) Math.floor(z), changed);
      }
    }
    return changed;
  }

  /**
   * Converts the surface block of one column and records it in changed.
   */
  private static void infect(ServerLevel level, int x, int z, Set<BlockPos> changed) {
    // Y 64 only serves this column check; the real height comes from surface.
    if (!level.m_46805_(new BlockPos(x, 64, z)))
      return;
    // surface gives the first free position, so one block down is the top solid block.
    BlockPos pos = surface(level, x, z).m_7495_();
    BlockState state = level.m_8055_(pos);
    // Blocks with block entities and positions outside the world border stay untouched
    if (state.m_155947_() || !level.m_6857_().m_61937_(pos))
      return;
    var currentKey = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
    // Already tainted blocks count as changed without being rewritten, so overlapping disc and
    // branches stay consistent.
    if (currentKey != null && currentKey.m_135827_().equals("witherstormmod") && Set.of("tainted_flesh_block", "tainted_stone", "tainted_sand").contains(currentKey.m_135815_())) {
      changed.add(pos);
      return;
    }
    String replacement = null;
    if (state.m_60713_(Blocks.f_50440_) || state.m_60713_(Blocks.f_50493_) || state.m_60713_(Blocks.f_50599_) || state.m_60713_(Blocks.f_50195_) || state.m_60713_(Blocks.f_50093_))
      replacement = "tainted_flesh_block";
    else if (state.m_60713_(Blocks.f_50069_) || state.m_60713_(Blocks.f_152550_) || state.m_60713_(Blocks.f_50334_) || state.m_60713_(Blocks.f_50228_) || state.m_60713_(Blocks.f_50122_) || state.m_60713_(Blocks.f_152496_) || state.m_60713_(Blocks.f_50652_))
      replacement = "tainted_stone";
    else if (state.m_60713_(Blocks.f_49992_) || state.m_60713_(Blocks.f_49993_))
      replacement = "tainted_sand";
    if (replacement != null) {
      Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("witherstormmod", replacement));
      // A position is recorded only when the replacement is registered and the set call succeeds;
      // flag 3 is passed to the set call.
      if (block != null && level.m_7731_(pos, block.m_49966_(), 3))
        changed.add(pos);
    }
  }

  /**
   * Spawns one armoured invader 12 to 28 blocks away and marks its arrival with a cosmetic
   * lightning bolt.
   */
  public static Mob invader(ServerPlayer player, double chaos) {
    int choice = player.m_217043_().m_188503_(INVADERS.length);
    Mob mob = spawn(player, INVADERS[choice], nearby(player, 12, 28));
    AttributeInstance health = mob.m_21051_(Attributes.f_22276_);
    if (health != null)
      health.m_22100_(Rules.invasionHealth(50 + player.m_217043_().m_188503_(16), chaos));
    mob.m_21153_(mob.m_21233_());
    mob.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, Rules.strengthAmplifier(chaos), false, false));
    mob.m_7292_(new MobEffectInstance(MobEffects.f_19606_, Integer.MAX_VALUE, 1, false, false));
    // choice doubles as the weapon index for the matching INVADERS entry.
    gear(mob, choice, true);
    MobControl.mark(mob, player);
    player.m_284548_().m_7967_(mob);
    lightning(player.m_284548_(), mob.m_20182_(), true);
    return mob;
  }

  /**
   * The cosmetic flag is passed straight to the bolt; a null bolt is silently skipped.
   */
  public static void lightning(ServerLevel level, Vec3 pos, boolean cosmetic) {
    LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
    if (bolt != null) {
      bolt.m_20219_(pos);
      bolt.m_20874_(cosmetic);
      level.m_7967_(bolt);
    }
  }

  /**
   * Turns a random living sickened zombie within 64 blocks into a withered symbiont at its
   * position, or spawns one 10 to 20 blocks away when none exists.
   */
  public static Mob mutation(ServerPlayer player, double chaos) {
    List<Mob> zombies = player.m_284548_().m_6443_(Mob.class, player.m_20191_().m_82400_(64.0), mob -> mob.m_6084_() && mob.m_6095_() == type("sickened_zombie"));
    Mob old = zombies.isEmpty() ? null : zombies.get(player.m_217043_().m_188503_(zombies.size()));
    BlockPos pos = old == null ? nearby(player, 10, 20) : old.m_20183_();
    Mob symbiont = spawn(player, "withered_symbiont", pos);
    // Chaos 100 gives tier 2 and doubles health; tier 20 is reached at chaos 800, for 11 times
    // health up to the 1024 cap.
    int tier = Math.min(20, (int) (Math.max(0.0, chaos) / 40.0));
    AttributeInstance health = symbiont.m_21051_(Attributes.f_22276_);
    if (health != null)
      health.m_22100_(Math.min(1024.0, health.m_22115_() * (1.0 + tier * 0.5)));
    symbiont.m_21153_(symbiont.m_21233_());
    if (tier > 0) {
      symbiont.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, tier - 1, false, false));
      symbiont.m_7292_(new MobEffectInstance(MobEffects.f_19606_, Integer.MAX_VALUE, Math.min(3, tier - 1), false, false));
    }
    var board = player.m_284548_().m_6188_();
    // The glow team is created once and reused on later calls; its colour is set again each time.
    var team = board.m_83489_("chaotastrophe_glow");
    if (team == null)
      team = board.m_83492_("chaotastrophe_glow");
    team.m_83351_(ChatFormatting.DARK_PURPLE);
    board.m_6546_(symbiont.m_20149_(), team);
    symbiont.m_146915_(true);
    // MobControl reads this GLOW counter, seeded with Rules.GLOW_TICKS.
    symbiont.getPersistentData().m_128405_(MobControl.GLOW, Rules.GLOW_TICKS);
    // The old zombie is removed only once the symbiont was actually added, so a failed add never
    // loses the zombie.
    if (player.m_284548_().m_7967_(symbiont) && old != null)
      old.m_146870_();
    symbiont.m_6710_(player);
    return symbiont;
  }

  /**
   * Drops one flaming wither skull from 150 blocks above a random point within radius blocks of
   * the player, and does nothing when the player is more than 10 blocks below the surface.
   */
  public static void meteor(ServerPlayer player, double chaos, int radius) {
    if (player.m_146904_() < surface(player.m_284548_(), player.m_146903_(), player.m_146907_()).m_123342_() - 10)
      return;
    // Above chaos 350 the blue skull variant is used.
    Entity skull = type(chaos > 350.0 ? "blue_flaming_wither_skull" : "flaming_wither_skull").m_20615_(player.m_284548_());
    if (skull instanceof AbstractHurtingProjectile projectile) {
      projectile.m_7678_(player.m_20185_() + (player.m_217043_().m_188500_() - 0.5) * radius * 2.0, player.m_20186_() + 150.0, player.m_20189_() + (player.m_217043_().m_188500_() - 0.5) * radius * 2.0, 0.0F, 0.0F);
      // Each tick's push is a horizontal drift of at most ±0.03 and a downward pull of 0.1, on top
      // of an initial speed of 1 straight down.
      projectile.f_36813_ = (player.m_217043_().m_188500_() - 0.5) * 0.06;
      projectile.f_36814_ = -0.1;
      projectile.f_36815_ = (player.m_217043_().m_188500_() - 0.5) * 0.06;
      projectile.m_20334_(0.0, -1.0, 0.0);
      projectile.getPersistentData().m_128405_("ChaotastropheLifetime", 400);
      player.m_284548_().m_7967_(projectile);
    }
  }

  /**
   * Runs each tick of a disaster with age as the tick counter.
   */
  public static void disaster(ServerPlayer player, double chaos, int age) {
    if (player.m_146904_() < surface(player.m_284548_(), player.m_146903_(), player.m_146907_()).m_123342_() - 10)
      return;
    // Every 20 ticks, 2 to 4 skulls within 40 blocks.
    if (age % 20 == 0) {
      int count = 2 + player.m_217043_().m_188503_(3);
      for (int i = 0; i < count; i++)
        meteor(player, chaos, 40);
    }
    int tier = (int) (Math.max(0.0, chaos) / 80.0);
    // Chaos 200 gives tier 2: a bolt every 44 ticks, with a 0.25 chance it lands 3 to 6 blocks
    // away instead of up to 30; the interval bottoms out at 20 from tier 5 and the chance caps at
    // 0.8 from tier 13.
    int interval = Math.max(20, 60 - tier * 8);
    if (age % interval == 0) {
      BlockPos pos = nearby(player, 3, player.m_217043_().m_188500_() < Math.min(0.8, 0.15 + tier * 0.05) ? 6 : 30);
      lightning(player.m_284548_(), Vec3.m_82539_(pos), false);
    }
    // The screen-shake packet is sent only to players whom Network reports as having a client.
    if (age % 40 == 0 && Network.hasClient(player))
      WitherStormModPacketHandlers.MAIN.send(PacketDistributor.PLAYER.with(() -> player), new ShakeScreenMessage(12.0F, 3.0F));
  }

  /**
   * Builds an item tagged with MobControl.GEAR and adds each enchantment at the level its m_6586_
   * returns.
   */
  private static ItemStack enchanted(Item item, Enchantment... enchantments) {
    ItemStack stack = new ItemStack(item);
    stack.m_41784_().m_128379_(MobControl.GEAR, true);
    for (var enchantment : enchantments)
      stack.m_41663_(enchantment, enchantment.m_6586_());
    return stack;
  }

  /**
   * Equips all four armour slots and the main hand with tagged, enchanted items and clears the off
   * hand; with full false the armour carries no enchantments.
   */
  public static void gear(Mob mob, int weapon, boolean full) {
    Item[] armor = {Items.f_42480_, Items.f_42481_, Items.f_42482_, Items.f_42483_};
    EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    for (int i = 0; i < armor.length; i++) {
      ItemStack stack = full ? enchanted(armor[i], Enchantments.f_44965_, Enchantments.f_44986_, Enchantments.f_44962_, Enchantments.f_44972_) : enchanted(armor[i]);
      // full adds fixed-level extras on the first, third and fourth armour pieces.
      if (full) {
        if (i == 0) {
          stack.m_41663_(Enchantments.f_44970_, 3);
          stack.m_41663_(Enchantments.f_44971_, 1);
        }
        if (i == 2)
          stack.m_41663_(Enchantments.f_220304_, 3);
        if (i == 3) {
          stack.m_41663_(Enchantments.f_44967_, 4);
          stack.m_41663_(Enchantments.f_44973_, 3);
          stack.m_41663_(Enchantments.f_44976_, 3);
        }
      }
      mob.m_8061_(slots[i], stack);
      // Each equipped slot gets a drop chance of 0.
      mob.m_21409_(slots[i], 0.0F);
    }
    ItemStack main = switch (weapon) {
      case 1 -> enchanted(Items.f_42411_, Enchantments.f_44988_, Enchantments.f_44989_, Enchantments.f_44990_, Enchantments.f_44952_, Enchantments.f_44986_);
      case 2 -> enchanted(Items.f_42396_, Enchantments.f_44977_, Enchantments.f_44984_, Enchantments.f_44987_, Enchantments.f_44986_, Enchantments.f_44962_);
      default -> enchanted(Items.f_42393_, Enchantments.f_44977_, Enchantments.f_44983_, Enchantments.f_44982_, Enchantments.f_44981_, Enchantments.f_44980_, Enchantments.f_44986_, Enchantments.f_44962_);
    };
    mob.m_8061_(EquipmentSlot.MAINHAND, main);
    mob.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
    mob.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
    mob.m_21409_(EquipmentSlot.OFFHAND, 0.0F);
    mob.m_21553_(false);
    // The mob itself is also tagged with MobControl.GEAR alongside its items.
    mob.getPersistentData().m_128379_(MobControl.GEAR, true);
  }
}
