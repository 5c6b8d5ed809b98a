package dev.compactmods.machines.location;

import dev.compactmods.machines.api.location.IDimensionalBlockPosition;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

// Compact Machines stand-in.
public record LevelBlockPosition(ResourceLocation dimensionKey, BlockPos getBlockPosition) implements IDimensionalBlockPosition {
    public ServerLevel level(MinecraftServer server) { return server.m_129880_(dimensionKey); }
}
