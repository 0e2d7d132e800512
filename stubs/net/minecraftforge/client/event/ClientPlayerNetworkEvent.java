// Stand-in for Forge.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
  /**
   * LoggingOut here carries no player or connection, unlike Forge's.
   */
  public static class LoggingOut extends ClientPlayerNetworkEvent {}
}
