package com.refinedmods.refinedstorage.api.network;

import com.refinedmods.refinedstorage.api.util.Action;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

// Refined Storage stand-in; a network is its own node graph.
public interface INetwork {
    INetwork getNodeGraph();

    void invalidate(Action action, Level level, BlockPos pos);

    Level getLevel();

    BlockPos getPosition();
}
