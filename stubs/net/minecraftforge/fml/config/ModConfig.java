// Stand-in for Forge.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
  public enum Type { CLIENT }
  private final Type type;
  private final ForgeConfigSpec spec;
  private final String modId;
  public ModConfig(Type type, ForgeConfigSpec spec, String modId) { this.type = type; this.spec = spec; this.modId = modId; }
  public ForgeConfigSpec getSpec() { return spec; }
  public String getFileName() { return modId + "-" + type.name().toLowerCase() + ".toml"; }
}
