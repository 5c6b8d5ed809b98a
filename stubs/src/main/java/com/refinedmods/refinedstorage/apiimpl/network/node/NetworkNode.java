package com.refinedmods.refinedstorage.apiimpl.network.node;

import com.refinedmods.refinedstorage.api.network.*;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// Refined Storage stand-in: joins its six neighbours.
public abstract class NetworkNode implements INetworkNode, INetworkNodeVisitor {
    protected final Level level;
    protected final BlockPos pos;
    public INetwork network;
    public int redstoneMode;

    public NetworkNode(Level level, BlockPos pos) { this.level = level; this.pos = pos; }

    public void visit(Operator operator) {
        for (var direction : Direction.values()) {
            operator.apply(level, pos.relative(direction), direction);
        }
    }

    public INetwork getNetwork() { return network; }
    public int getEnergyUsage() { return 0; }
    /**
     * Null here; Refined Storage gives a stack of the block's item.
     */
    public ItemStack getItemStack() { return null; }
    public Level getLevel() { return level; }
    public BlockPos getPos() { return pos; }

    public CompoundTag write(CompoundTag tag) {
        tag.put("Id", getId());
        tag.put("RedstoneMode", redstoneMode);
        return tag;
    }

    public void read(CompoundTag tag) { redstoneMode = (int) tag.get("RedstoneMode"); }
}
