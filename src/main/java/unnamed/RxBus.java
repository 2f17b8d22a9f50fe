/*
 * In-process event bus keyed by string: each name maps to a list of runnables, which run
 * synchronously on the posting thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Map<String, List<Runnable>> subscribers = new HashMap<>();

    public static RxBus get() {
        return INSTANCE;
    }

    public void subscribe(String name, Runnable subscriber) {
        // The list is created on first use. Adding the same runnable twice makes it run twice.
        subscribers.computeIfAbsent(name, key -> new ArrayList<>()).add(subscriber);
    }

    public void unsubscribe(String name, Runnable subscriber) {
        subscribers.get(name).remove(subscriber);
    }

    public void postRxEvent(String name) {
        // Iterating over a copy lets a subscriber unsubscribe while the event runs. An unknown
        // name runs nothing.
        for (Runnable subscriber : new ArrayList<>(subscribers.getOrDefault(name, List.of()))) {
            subscriber.run();
        }
    }
}
