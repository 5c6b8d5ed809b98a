package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

// Minecraft and Forge stand-in.
public class Registry<T> extends HashMap<ResourceLocation, T> {
    private static final Map<ResourceLocation, Registry<?>> REGISTRIES = new HashMap<>();

    /**
     * Unknown keys get a new, empty registry, unlike Minecraft.
     */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> of(ResourceLocation key) { return (Registry<T>) REGISTRIES.computeIfAbsent(key, k -> new Registry<>()); }

    public ResourceLocation getKey(T value) { return keySet().stream().filter(id -> get(id) == value).findFirst().orElse(null); }
}
