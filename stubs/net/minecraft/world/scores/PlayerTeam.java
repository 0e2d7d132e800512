// Stand-in for Minecraft.
package net.minecraft.world.scores;

import net.minecraft.ChatFormatting;

public class PlayerTeam {
  private final String name;
  private ChatFormatting color = ChatFormatting.RESET;
  PlayerTeam(String name) { this.name = name; }
  public String getName() { return name; }
  public void m_83351_(ChatFormatting color) { this.color = color; }
  public ChatFormatting getColor() { return color; }
}
