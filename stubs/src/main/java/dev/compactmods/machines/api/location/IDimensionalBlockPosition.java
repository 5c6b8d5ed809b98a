package dev.compactmods.machines.api.location;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

// Compact Machines stand-in.
public interface IDimensionalBlockPosition {
    BlockPos getBlockPosition();

    ServerLevel level(MinecraftServer server);
}
