package com.refinedmods.refinedstorage.apiimpl.network;

import com.refinedmods.refinedstorage.api.network.*;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;
import com.refinedmods.refinedstorage.capability.NetworkNodeProxyCapability;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.Level;

// Refined Storage stand-in: a network, scanned from its controller when made.
public record Network(Level getLevel, BlockPos getPosition, Set<INetworkNode> nodes) implements INetwork, INetworkNodeVisitor.Operator {
    public Network(Level level, BlockPos pos) {
        this(level, pos, new LinkedHashSet<>());
        invalidate(Action.PERFORM, level, pos);
    }

    public void invalidate(Action action, Level level, BlockPos pos) {
        nodes.forEach(node -> ((NetworkNode) node).network = null);
        nodes.clear();
        for (var direction : Direction.values()) {
            apply(level, pos.relative(direction), direction);
        }
    }

    // Joins the node behind a block entity's proxy, then follows its links.
    public void apply(Level level, BlockPos pos, Direction side) {
        var entity = level.m_7702_(pos);
        var proxy = entity == null ? null : entity.getCapability(NetworkNodeProxyCapability.NETWORK_NODE_PROXY_CAPABILITY, side).resolve().orElse(null);
        if (proxy != null && proxy.getNode() instanceof NetworkNode node && nodes.add(node)) {
            node.network = this;
            node.visit(this);
        }
    }

    /**
     * Only the nodes' own usage is summed here; Refined Storage's network also counts the
     * controller's base usage.
     */
    public int getEnergyUsage() { return nodes.stream().mapToInt(INetworkNode::getEnergyUsage).sum(); }
    public INetwork getNodeGraph() { return this; }
}
