/*
 * Refined Storage network node for a compact machine block that, while the network is traversed,
 * also reaches into the machine's room in the compact dimension. visit first runs the base
 * traversal. If the object at this node's position is a CompactMachineBlockEntity with a connected
 * room, it then hands every network tunnel in that room's tunnel graph to the operator. Energy
 * draw comes from server config, and ID names the node type.
 */
package giselle.compactmachines_rst.common.network.node;

import com.refinedmods.refinedstorage.api.network.INetworkNodeVisitor;
import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;

import dev.compactmods.machines.api.dimension.CompactDimension;
import dev.compactmods.machines.machine.CompactMachineBlockEntity;
import dev.compactmods.machines.tunnel.Tunnels;
import dev.compactmods.machines.tunnel.graph.TunnelConnectionGraph;

import giselle.compactmachines_rst.CompactMachines_RST;
import giselle.compactmachines_rst.common.config.ModServerConfig;
import giselle.compactmachines_rst.common.init.ModTunnels;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class CompactMachineNode extends NetworkNode {

    public static final ResourceLocation ID = CompactMachines_RST.rl("compact_machine");

    public CompactMachineNode(Level world, BlockPos pos) {
        super(world, pos);
    }

    @Override
    public void visit(INetworkNodeVisitor.Operator operator) {
        super.visit(operator);
        // The room lookups only run when the object at pos is a compact machine; otherwise only
        // the base visit applies.
        if(level.m_7702_(pos) instanceof CompactMachineBlockEntity compactMachine) {
            ServerLevel compactLevel = CompactDimension.forServer(level.m_7654_());
            // A missing compact dimension or an unlinked machine ends the visit quietly, leaving
            // only the base connections.
            if (compactLevel == null)
                return;

            ChunkPos roomChunk = compactMachine.getConnectedRoom().orElse(null);
            if (roomChunk == null)
                return;

            // Connect every network tunnel placed inside the machine's room
            TunnelConnectionGraph tunnelGraph = TunnelConnectionGraph.forRoom(compactLevel, roomChunk);
            // Only tunnels registered under the network tunnel definition are linked. Tunnels of
            // other types in the same room are ignored.
            tunnelGraph
                .getTunnelNodesByType(Tunnels.getRegistryId(ModTunnels.NETWORK_TUNNEL_DEF.get()))
                .forEach(node -> operator.apply(compactLevel, node.position(), null));
        }
    }

    @Override
    public int getEnergyUsage() {
        // The config value is read on every call, so a changed setting applies the next time usage
        // is queried.
        return ModServerConfig.COMPACT_MACHINE_USAGE.get();
    }

    @Override
    public ResourceLocation getId() {
        return ID;
    }
}
