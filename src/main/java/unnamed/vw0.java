package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class vw0 {
    private static final vw0 INSTANCE = new vw0();
    private final Map<String, List<Runnable>> subscribers = new HashMap<>();

    public static vw0 get() {
        return INSTANCE;
    }

    public void subscribe(String name, Runnable subscriber) {
        subscribers.computeIfAbsent(name, key -> new ArrayList<>()).add(subscriber);
    }

    public void unsubscribe(String name, Runnable subscriber) {
        subscribers.get(name).remove(subscriber);
    }

    public void postRxEvent(String name) {
        for (Runnable subscriber : new ArrayList<>(subscribers.getOrDefault(name, List.of()))) {
            subscriber.run();
        }
    }
}
