package com.refinedmods.refinedstorage.api.network.node;

import net.minecraft.core.BlockPos;

// Refined Storage stand-in.
public interface INetworkNodeManager {
    INetworkNode getNode(BlockPos pos);

    void setNode(BlockPos pos, INetworkNode node);

    void removeNode(BlockPos pos);

    void markForSaving();
}
