// Stand-in for Forge.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
  private record Listener(Class<?> type, EventPriority priority, Consumer<Event> call) {}
  private final List<Listener> listeners = new ArrayList<>();
  public void register(Object target) {
    boolean statics = target instanceof Class;
    for (Method method : (statics ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
      SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
      if (subscribe == null || Modifier.isStatic(method.getModifiers()) != statics) continue;
      method.setAccessible(true);
      add(method.getParameterTypes()[0], subscribe.priority(), event -> {
        try { method.invoke(statics ? null : target, event); }
        catch (ReflectiveOperationException e) { throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e); }
      });
    }
  }
  public <T extends Event> void addListener(Consumer<T> consumer) { add(TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass()), EventPriority.NORMAL, (Consumer<Event>) consumer); }
  private void add(Class<?> type, EventPriority priority, Consumer<Event> call) { listeners.add(new Listener(type, priority, call)); listeners.sort(Comparator.comparing(Listener::priority)); }
  /**
   * Does not stop on cancellation and always returns false; Forge skips cancelled events and
   * returns whether the event was cancelled.
   */
  public boolean post(Event event) { for (Listener listener : List.copyOf(listeners)) if (listener.type.isInstance(event)) listener.call.accept(event); return false; }
}
