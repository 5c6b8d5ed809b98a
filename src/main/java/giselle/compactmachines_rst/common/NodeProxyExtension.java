/*
 * Contract the block-entity mixins implement so the shared proxy code can ask each target three
 * things: which node class it expects, how to build one at a level and position, and whether to
 * expose the proxy capability.
 */
package giselle.compactmachines_rst.common;

import com.refinedmods.refinedstorage.api.network.node.INetworkNode;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface NodeProxyExtension<NODE extends INetworkNode> {
    Class<NODE> compactmachines_rst$getNodeClass();

    BiFunction<Level, BlockPos, NODE> compactmachines_rst$getNodeFactory();

    boolean compactmachines_rst$canProvideCapability();
}
