package net.minecraft.server.level;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

// Minecraft stand-in.
public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server, ResourceLocation dimension) { super(dimension, server, false); }
}
