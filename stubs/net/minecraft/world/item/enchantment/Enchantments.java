// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;

public final class Enchantments {
  public static final Enchantment f_44965_ = new Enchantment("protection", 4), f_44967_ = new Enchantment("feather_falling", 4), f_44970_ = new Enchantment("respiration", 3),
    f_44971_ = new Enchantment("aqua_affinity", 1), f_44972_ = new Enchantment("thorns", 3), f_44973_ = new Enchantment("depth_strider", 3), f_44976_ = new Enchantment("soul_speed", 3),
    f_220304_ = new Enchantment("swift_sneak", 3), f_44977_ = new Enchantment("sharpness", 5), f_44980_ = new Enchantment("knockback", 2), f_44981_ = new Enchantment("fire_aspect", 2),
    f_44982_ = new Enchantment("looting", 3), f_44983_ = new Enchantment("sweeping", 3), f_44984_ = new Enchantment("efficiency", 5), f_44986_ = new Enchantment("unbreaking", 3),
    f_44987_ = new Enchantment("fortune", 3), f_44988_ = new Enchantment("power", 5), f_44989_ = new Enchantment("punch", 2), f_44990_ = new Enchantment("flame", 1),
    f_44952_ = new Enchantment("infinity", 1), f_44962_ = new Enchantment("mending", 1);
}
