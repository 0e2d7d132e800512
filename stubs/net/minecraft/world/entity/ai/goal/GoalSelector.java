// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import java.util.function.Predicate;

public class GoalSelector {
  private final List<Goal> goals = new ArrayList<>();
  private final Set<Goal> running = new HashSet<>();
  /**
   * Priority is ignored; Minecraft uses it between goals sharing controls.
   */
  public void m_25352_(int priority, Goal goal) { goals.add(goal); }
  public void m_262460_(Predicate<Goal> filter) { for (Goal goal : List.copyOf(goals)) if (filter.test(goal)) { goals.remove(goal); if (running.remove(goal)) goal.m_8041_(); } }
  public void tick() {
    for (Goal goal : List.copyOf(goals)) {
      if (running.contains(goal) && !goal.m_8045_()) { running.remove(goal); goal.m_8041_(); }
      else if (!running.contains(goal) && goal.m_8036_()) { running.add(goal); goal.m_8056_(); }
      if (running.contains(goal)) goal.m_8037_();
    }
  }
}
