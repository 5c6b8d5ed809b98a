package net.minecraft.server;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

// Minecraft stand-in: its levels by dimension.
public record MinecraftServer(Map<ResourceLocation, ServerLevel> levels) {
    public MinecraftServer() { this(new HashMap<>()); }

    public ServerLevel createLevel(ResourceLocation dimension) {
        levels.put(dimension, new ServerLevel(this, dimension));
        return levels.get(dimension);
    }

    public ServerLevel m_129880_(ResourceLocation dimension) { return levels.get(dimension); }
}
