package com.refinedmods.refinedstorage.apiimpl;

import com.refinedmods.refinedstorage.api.network.node.*;
import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

// Refined Storage stand-in.
public class API implements INetworkNodeRegistry {
    private static final API INSTANCE = new API();

    private final Map<ResourceLocation, INetworkNodeFactory> factories = new HashMap<>();
    private final Map<ServerLevel, NetworkNodeManager> managers = new HashMap<>();

    public static API instance() { return INSTANCE; }
    public INetworkNodeRegistry getNetworkNodeRegistry() { return this; }
    /**
     * One manager per level object in a map here; Refined Storage keeps it in the level's saved
     * data.
     */
    public NetworkNodeManager getNetworkNodeManager(ServerLevel level) { return managers.computeIfAbsent(level, NetworkNodeManager::new); }
    public void add(ResourceLocation id, INetworkNodeFactory factory) { factories.put(id, factory); }
    public INetworkNodeFactory get(ResourceLocation id) { return factories.get(id); }

    public record NetworkNodeManager(ServerLevel level, Map<BlockPos, INetworkNode> nodes, Map<BlockPos, CompoundTag> saved) implements INetworkNodeManager {
        NetworkNodeManager(ServerLevel level) { this(level, new LinkedHashMap<>(), new LinkedHashMap<>()); }

        public INetworkNode getNode(BlockPos pos) { return nodes.get(pos); }
        public void setNode(BlockPos pos, INetworkNode node) { nodes.put(pos, node); }
        public void removeNode(BlockPos pos) { nodes.remove(pos); }

        // At once, where the game would save with the level.
        public void markForSaving() {
            saved.clear();
            nodes.forEach((pos, node) -> saved.put(pos, ((NetworkNode) node).write(new CompoundTag())));
        }

        public void load(Map<BlockPos, CompoundTag> tags) {
            // An unknown Id throws here; Refined Storage logs it and skips the node.
            tags.forEach((pos, tag) -> nodes.put(pos, INSTANCE.get((ResourceLocation) tag.get("Id")).create(tag, level, pos)));
        }
    }
}
