package dev.compactmods.machines.api.dimension;

import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

// Compact Machines stand-in.
public class CompactDimension {
    public static final ResourceLocation LEVEL_KEY = new ResourceLocation("compactmachines", "compact_world");

    public static ServerLevel forServer(MinecraftServer server) { return server.m_129880_(LEVEL_KEY); }
}
