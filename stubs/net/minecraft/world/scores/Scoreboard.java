// Stand-in for Minecraft.
package net.minecraft.world.scores;

import java.util.*;

public class Scoreboard {
  private final Map<String, PlayerTeam> teams = new HashMap<>(), teamsByPlayer = new HashMap<>();
  public PlayerTeam m_83489_(String name) { return teams.get(name); }
  public PlayerTeam m_83492_(String name) {
    if (teams.containsKey(name)) throw new IllegalArgumentException(name);
    PlayerTeam team = new PlayerTeam(name);
    teams.put(name, team);
    return team;
  }
  public boolean m_6546_(String player, PlayerTeam team) { teamsByPlayer.put(player, team); return true; }
  public PlayerTeam m_83500_(String player) { return teamsByPlayer.get(player); }
  public void m_6519_(String player, PlayerTeam team) {
    if (teamsByPlayer.get(player) != team) throw new IllegalStateException(player);
    teamsByPlayer.remove(player);
  }
}
