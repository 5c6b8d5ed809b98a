package dev.compactmods.machines.tunnel.graph;

import java.util.*;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;

// Compact Machines stand-in.
public class TunnelConnectionGraph {
    /**
     * Static map here; Compact Machines stores each room's graph as level saved data.
     */
    private static final Map<List<Object>, TunnelConnectionGraph> ROOMS = new HashMap<>();

    public final Map<BlockPos, ResourceLocation> tunnels = new LinkedHashMap<>();

    public static TunnelConnectionGraph forRoom(ServerLevel compactLevel, ChunkPos room) {
        return ROOMS.computeIfAbsent(List.of(compactLevel, room), key -> new TunnelConnectionGraph());
    }

    public Stream<TunnelNode> getTunnelNodesByType(ResourceLocation type) {
        return tunnels.keySet().stream().filter(pos -> tunnels.get(pos).equals(type)).map(TunnelNode::new);
    }

    public record TunnelNode(BlockPos position) {
    }
}
