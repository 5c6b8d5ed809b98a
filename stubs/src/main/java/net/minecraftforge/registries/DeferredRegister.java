package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

// Forge stand-in.
public record DeferredRegister<T>(Registry<T> registry, String modid, Map<ResourceLocation, Supplier<? extends T>> entries) {
    public static <T> DeferredRegister<T> create(ResourceLocation key, String modid) { return new DeferredRegister<>(Registry.of(key), modid, new LinkedHashMap<>()); }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        var id = new ResourceLocation(modid, name);
        // A repeated name replaces the entry; Forge rejects duplicates.
        entries.put(id, supplier);
        return new RegistryObject<>(id, registry);
    }

    public void register(IEventBus bus) { bus.addListener((RegisterEvent event) -> entries.forEach((id, supplier) -> registry.put(id, supplier.get()))); }
}
