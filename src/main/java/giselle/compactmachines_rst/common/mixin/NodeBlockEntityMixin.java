/*
 * Makes Compact Machine and tunnel wall block entities act as Refined Storage node proxies. On a
 * ServerLevel, getNode returns the node stored at this position in the level's node manager. If
 * that entry is missing or of the wrong class, it creates, stores and saves a new one instead.
 * When the level's f_46443_ flag is true, it returns a single locally built node. The inherited
 * hooks keep the manager in step with the block entity: a real removal deletes the node and makes
 * its network rescan, and clearRemoved fills an empty slot. The per-type details come from the
 * target's NodeProxyExtension mixin.
 */
package giselle.compactmachines_rst.common.mixin;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.network.node.INetworkNodeManager;
import com.refinedmods.refinedstorage.api.network.node.INetworkNodeProxy;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.capability.NetworkNodeProxyCapability;

import dev.compactmods.machines.machine.CompactMachineBlockEntity;
import dev.compactmods.machines.tunnel.TunnelWallEntity;

import giselle.compactmachines_rst.common.NodeProxyExtension;

import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = {CompactMachineBlockEntity.class, TunnelWallEntity.class}, remap = false)
public abstract class NodeBlockEntityMixin<NODE extends INetworkNode> extends BlockEntityMixin implements INetworkNodeProxy<NODE> {
    // Wraps this block entity itself and is built once, so every capability query returns the same
    // optional.
    private final LazyOptional<INetworkNodeProxy<NODE>> networkNodeProxy = LazyOptional.of(() -> this);

    // This cast holds only because each target class also gets a mixin implementing
    // NodeProxyExtension.
    private final NodeProxyExtension<NODE> extension = (NodeProxyExtension<NODE>) this;

    // Used only on the f_46443_ branch of getNode. It is built on the first call and reused after
    // that.
    private NODE clientNode;
    private NODE removedNode;

    @Override
    public NODE getNode() {
        if (f_58857_.f_46443_) {
            if (clientNode == null) {
                clientNode = compactmachines_rst$createNode();
            }
            return clientNode;
        } else {
            var manager = API.instance().getNetworkNodeManager((ServerLevel) f_58857_);

            var node = manager.getNode(f_58858_);

            Class<NODE> nodeClass = extension.compactmachines_rst$getNodeClass();
            // isInstance is false for null, so an empty slot and a node of another kind both lead
            // to createAndSetNode. For example, if a CompactMachineNode is stored where a tunnel
            // wall now stands, a new TunnelWallNode replaces it.
            if (nodeClass.isInstance(node)) {
                return nodeClass.cast(node);
            }

            return compactmachines_rst$createAndSetNode(manager);
        }
    }

    private NODE compactmachines_rst$createNode() {
        return extension.compactmachines_rst$getNodeFactory().apply(f_58857_, f_58858_);
    }

    private NODE compactmachines_rst$createAndSetNode(INetworkNodeManager manager) {
        NODE node = compactmachines_rst$createNode();
        // The manager is marked for saving right after the change so the new node is persisted.
        manager.setNode(f_58858_, node);
        manager.markForSaving();
        return node;
    }

    @Inject(method = "getCapability", remap = false, at = @At(value = "head"), cancellable = true)
    private <T> void getCapability(Capability<T> cap, Direction direction, CallbackInfoReturnable<LazyOptional<T>> cir) {
        // Any other capability falls through to the target's own getCapability. For tunnel walls,
        // the extension allows this capability only on network tunnels.
        if (cap == NetworkNodeProxyCapability.NETWORK_NODE_PROXY_CAPABILITY && extension.compactmachines_rst$canProvideCapability()) {
            cir.setReturnValue(networkNodeProxy.cast());
        }
    }

    @Override
    protected void compactmachines_rst$onRemovedNotDueToChunkUnload() {
        super.compactmachines_rst$onRemovedNotDueToChunkUnload();
        // Only a ServerLevel has a node manager to update. Elsewhere the hook does nothing.
        if (f_58857_ instanceof ServerLevel level) {
            var manager = API.instance().getNetworkNodeManager(level);

            var node = manager.getNode(f_58858_);

            // The network is captured before removeNode so that, once the node is gone, that
            // network's graph can be invalidated from the network's own level and position and
            // rescan without this node.
            INetwork network = null;
            Class<NODE> nodeClass = extension.compactmachines_rst$getNodeClass();
            if (nodeClass.isInstance(node)) {
                network = node.getNetwork();
                removedNode = nodeClass.cast(node);
            } else {
                removedNode = null;
            }

            manager.removeNode(f_58858_);
            manager.markForSaving();

            if (node != null && network != null) {
                network.getNodeGraph().invalidate(Action.PERFORM, network.getLevel(), network.getPosition());
            }
        }
    }

    @Override
    protected void compactmachines_rst$onClearRemoved() {
        super.compactmachines_rst$onClearRemoved();
        if (f_58857_ instanceof ServerLevel level) {
            var manager = API.instance().getNetworkNodeManager(level);

            var node = manager.getNode(f_58858_);

            // Only an empty slot is filled. An existing node, such as one restored from the save,
            // is left untouched.
            if (node == null) {
                manager.setNode(f_58858_, compactmachines_rst$createNode());
                manager.markForSaving();
            }
        }
    }
}
