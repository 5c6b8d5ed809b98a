package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

// Forge stand-in.
public record RegistryObject<T>(ResourceLocation id, Registry<? super T> registry) implements Supplier<T> {
    /**
     * Looks up per call; Forge caches the value.
     */
    @SuppressWarnings("unchecked")
    public T get() { return (T) Objects.requireNonNull(registry.get(id), () -> "Registry Object not present: " + id); }
}
