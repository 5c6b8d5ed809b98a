package com.refinedmods.refinedstorage.api.network.node;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

// Refined Storage stand-in.
public interface INetworkNodeFactory {
    INetworkNode create(CompoundTag tag, Level level, BlockPos pos);
}
