// Stand-in for Forge's EventBus. A listener is a lambda or method reference whose event type
// cannot be read by reflection, so the bus learns it: the first event of a type that the listener
// refuses at its entry cast marks that type as not the listener's.
package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public class EventBus implements IEventBus {
    private record Listener(Consumer<Event> consumer, Set<Class<?>> refused) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        listeners.add(new Listener((Consumer<Event>) consumer, new HashSet<>()));
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.refused().contains(event.getClass())) {
                continue;
            }
            try {
                deliver(listener, event);
            } catch (ClassCastException e) {
                StackTraceElement[] trace = e.getStackTrace();
                // A cast that fails at the listener's entry leaves deliver as the top named frame.
                if (trace.length > 0 && trace[0].getClassName().equals(EventBus.class.getName())
                        || trace.length > 0 && trace[0].getClassName().contains("$$Lambda")) {
                    listener.refused().add(event.getClass());
                } else {
                    throw e;
                }
            }
        }
        return event.isCanceled();
    }

    private static void deliver(Listener listener, Event event) {
        listener.consumer().accept(event);
    }
}
