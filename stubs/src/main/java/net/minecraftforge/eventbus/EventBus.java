package net.minecraftforge.eventbus;

import java.util.*;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.IEventBus;

// Forge stand-in: a listener hears only events of its type.
public class EventBus implements IEventBus {
    private final List<Consumer<Object>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        var type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        listeners.add(event -> {
            if (type.isInstance(event)) {
                listener.accept((T) event);
            }
        });
    }

    /**
     * Unlike Forge, post ignores priorities and cancelling and returns no boolean.
     */
    public void post(Object event) { listeners.forEach(listener -> listener.accept(event)); }
}
