package com.refinedmods.refinedstorage.api.network;

import net.minecraft.core.*;
import net.minecraft.world.level.Level;

// Refined Storage stand-in.
public interface INetworkNodeVisitor {
    void visit(Operator operator);

    interface Operator {
        void apply(Level level, BlockPos pos, Direction side);
    }
}
