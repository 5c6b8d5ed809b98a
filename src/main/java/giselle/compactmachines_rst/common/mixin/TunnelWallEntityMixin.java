/*
 * Supplies NodeProxyExtension for tunnel walls and refreshes the linked machine's Refined Storage
 * network when a tunnel is connected. After setConnectedTo returns, the connected machine's level
 * is looked up through the server. If a CompactMachineNode that has a network is stored at the
 * machine's position, that network's graph is invalidated so it rescans with the tunnel's new
 * state. The proxy capability is exposed only when this wall's tunnel type is the registered
 * network tunnel, so walls of other tunnel types do not offer it.
 */
package giselle.compactmachines_rst.common.mixin;

import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.apiimpl.API;

import dev.compactmods.machines.api.location.IDimensionalBlockPosition;
import dev.compactmods.machines.api.tunnels.TunnelDefinition;
import dev.compactmods.machines.location.LevelBlockPosition;
import dev.compactmods.machines.tunnel.TunnelWallEntity;

import giselle.compactmachines_rst.common.NodeProxyExtension;
import giselle.compactmachines_rst.common.init.ModTunnels;
import giselle.compactmachines_rst.common.network.node.CompactMachineNode;
import giselle.compactmachines_rst.common.network.node.TunnelWallNode;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = TunnelWallEntity.class, remap = false)
public abstract class TunnelWallEntityMixin extends BlockEntity implements NodeProxyExtension<TunnelWallNode> {
    /**
     * Shadows of the target's private fields. Only the target's own code sets them.
     */
    @Shadow(remap = false)
    private LevelBlockPosition connectedMachine;

    @Shadow(remap = false)
    private TunnelDefinition tunnelType;

    /**
     * This constructor exists only to satisfy extending BlockEntity. Mixin constructors are not
     * merged into the target.
     */
    public TunnelWallEntityMixin(BlockEntityType<?> blockEntityType, BlockPos pos, BlockState state) {
        super(blockEntityType, pos, state);
    }

    /**
     * A tail injection runs after the target method's body, so any value it assigned to
     * connectedMachine is visible here.
     */
    @Inject(method = "setConnectedTo", remap = false, at = @At(value = "tail"), cancellable = false)
    private void setConnectedTo(IDimensionalBlockPosition machine, Direction side, CallbackInfo ci) {
        if (this.f_58857_ instanceof ServerLevel compactLevel) {

            // With no connected machine, there is no network to refresh.
            if (this.connectedMachine == null) {
                return;
            }

            var machineLevelKey = this.connectedMachine.dimensionKey();

            // Resolves the machine's dimension key to a level through the server. If the server
            // returns no level, the method stops.
            var machineLevel = compactLevel
                    .m_7654_()
                    .m_129880_(machineLevelKey);

            if (machineLevel == null)
                return;

            var manager = API.instance().getNetworkNodeManager(machineLevel);

            var node = manager.getNode(this.connectedMachine.getBlockPosition());
            // An empty position, a node of another kind, or a machine node not attached to any
            // network all leave things as they are.
            if (node instanceof CompactMachineNode compactMachineNode) {
                var network = compactMachineNode.getNetwork();
                if (network == null)
                    return;
                network
                        .getNodeGraph()
                        .invalidate(
                                Action.PERFORM,
                                network.getLevel(),
                                network.getPosition()
                        );
            }
        }
    }

    @Override
    public Class<TunnelWallNode> compactmachines_rst$getNodeClass() {
        return TunnelWallNode.class;
    }

    @Override
    public BiFunction<Level, BlockPos, TunnelWallNode> compactmachines_rst$getNodeFactory() {
        return TunnelWallNode::new;
    }

    @Override
    public boolean compactmachines_rst$canProvideCapability() {
        // Identity comparison with the registered definition, so the capability appears only on
        // network tunnels.
        return tunnelType == ModTunnels.NETWORK_TUNNEL_DEF.get();
    }
}
