package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Supplier;

// Forge stand-in.
public record LazyOptional<T>(Supplier<T> supplier) {
    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }
    public static <T> LazyOptional<T> empty() { return new LazyOptional<>(null); }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    /**
     * Forge caches the value; each call here reruns the supplier.
     */
    public Optional<T> resolve() { return supplier == null ? Optional.empty() : Optional.of(supplier.get()); }
}
