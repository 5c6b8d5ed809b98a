package com.refinedmods.refinedstorage.api.network.node;

import net.minecraft.resources.ResourceLocation;

// Refined Storage stand-in.
public interface INetworkNodeRegistry {
    void add(ResourceLocation id, INetworkNodeFactory factory);

    INetworkNodeFactory get(ResourceLocation id);
}
