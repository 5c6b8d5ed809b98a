package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

// Forge stand-in.
public interface IEventBus {
    <T> void addListener(Consumer<T> listener);

    void post(Object event);
}
