package dev.compactmods.machines.tunnel;

import dev.compactmods.machines.api.tunnels.TunnelDefinition;
import dev.compactmods.machines.core.Registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

// Compact Machines stand-in.
public class Tunnels {
    public static final TunnelItem ITEM_TUNNEL = new TunnelItem();

    public static ResourceLocation getRegistryId(TunnelDefinition definition) { return Registry.of(Registries.TYPES_REG_KEY).getKey(definition); }
}
