// Stand-in for Forge's IEventBus: listeners are added per event type and events are posted to them.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Hands the event to every listener added for its type, in the order they were added. */
    boolean post(Event event);
}
