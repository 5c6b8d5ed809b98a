package com.refinedmods.refinedstorage.api.network.node;

// Refined Storage stand-in.
public interface INetworkNodeProxy<T extends INetworkNode> {
    T getNode();
}
