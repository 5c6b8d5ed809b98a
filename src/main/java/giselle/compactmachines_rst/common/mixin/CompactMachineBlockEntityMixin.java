/*
 * Gives Compact Machine block entities their NodeProxyExtension answers: the node class is
 * CompactMachineNode, nodes are built by its (level, pos) constructor, and the proxy capability is
 * always offered. NodeBlockEntityMixin targets the same class and supplies the proxy behaviour
 * that reads these answers.
 */
package giselle.compactmachines_rst.common.mixin;

import dev.compactmods.machines.machine.CompactMachineBlockEntity;

import giselle.compactmachines_rst.common.NodeProxyExtension;
import giselle.compactmachines_rst.common.network.node.CompactMachineNode;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = CompactMachineBlockEntity.class, remap = false)
public abstract class CompactMachineBlockEntityMixin implements NodeProxyExtension<CompactMachineNode> {
    @Override
    public Class<CompactMachineNode> compactmachines_rst$getNodeClass() {
        return CompactMachineNode.class;
    }

    @Override
    public BiFunction<Level, BlockPos, CompactMachineNode> compactmachines_rst$getNodeFactory() {
        return CompactMachineNode::new;
    }

    @Override
    public boolean compactmachines_rst$canProvideCapability() {
        return true;
    }
}
