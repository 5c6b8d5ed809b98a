/*
 * Refined Storage node for a network tunnel on a compact machine room wall; it is the counterpart
 * of CompactMachineNode. visit runs the base traversal. When the object at this position is a
 * TunnelWallEntity, it passes the machine position the tunnel is connected to, resolved in that
 * position's own level, to the operator. The network can then span both the room and the outside
 * machine. Energy draw comes from server config.
 */
package giselle.compactmachines_rst.common.network.node;

import com.refinedmods.refinedstorage.api.network.INetworkNodeVisitor;
import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;

import dev.compactmods.machines.api.dimension.CompactDimension;
import dev.compactmods.machines.api.location.IDimensionalBlockPosition;
import dev.compactmods.machines.tunnel.TunnelItem;
import dev.compactmods.machines.tunnel.TunnelWallEntity;

import giselle.compactmachines_rst.CompactMachines_RST;
import giselle.compactmachines_rst.common.config.ModServerConfig;
import giselle.compactmachines_rst.common.init.ModTunnels;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class TunnelWallNode extends NetworkNode {

    public static final ResourceLocation ID = CompactMachines_RST.rl("tunnel");

    public TunnelWallNode(Level world, BlockPos pos) {
        super(world, pos);
    }

    @Override
    public void visit(INetworkNodeVisitor.Operator operator) {
        super.visit(operator);
        if(level.m_7702_(pos) instanceof TunnelWallEntity tunnelWall) {
            MinecraftServer server = level.m_7654_();
            ServerLevel compactLevel = CompactDimension.forServer(server);
            // Returns early if the compact dimension can't be resolved, even though the target
            // machine lives in a different level.
            if(compactLevel == null)
                return;

            // Connect to the machine block outside the room
            IDimensionalBlockPosition machinePos = tunnelWall.getConnectedPosition();
            ServerLevel machineLevel = machinePos.level(server);
            // If the stored position's level can't be resolved, the tunnel adds no link beyond the
            // base visit.
            if(machineLevel == null)
                return;

            // The machine's level is used here, not this node's level, because the machine sits
            // outside the room.
            operator.apply(machineLevel, machinePos.getBlockPosition(), null);
        }
    }

    @Override
    public ItemStack getItemStack() {
        // The node is represented by a tunnel item stack built from the network tunnel definition.
        return TunnelItem.createStack(ModTunnels.NETWORK_TUNNEL_DEF.get());
    }

    @Override
    public int getEnergyUsage() {
        return ModServerConfig.NETWORK_TUNNEL_USAGE.get();
    }

    @Override
    public ResourceLocation getId() {
        return ID;
    }
}
