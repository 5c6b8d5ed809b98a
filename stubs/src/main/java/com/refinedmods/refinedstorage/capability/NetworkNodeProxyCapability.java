package com.refinedmods.refinedstorage.capability;

import com.refinedmods.refinedstorage.api.network.node.INetworkNodeProxy;

import net.minecraftforge.common.capabilities.Capability;

// Refined Storage stand-in.
public class NetworkNodeProxyCapability {
    public static final Capability<INetworkNodeProxy<?>> NETWORK_NODE_PROXY_CAPABILITY = new Capability<>();
}
