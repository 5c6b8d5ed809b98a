package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.entity.BlockEntity;

// Minecraft stand-in: calls block entities' hooks as the game does.
public class Level {
    public static final ResourceLocation OVERWORLD = new ResourceLocation("minecraft", "overworld");

    public final boolean f_46443_;

    private final ResourceLocation dimension;
    private final MinecraftServer server;
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public Level(ResourceLocation dimension, MinecraftServer server, boolean clientSide) {
        this.dimension = dimension;
        this.server = server;
        this.f_46443_ = clientSide;
    }

    public ResourceLocation dimension() { return dimension; }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public MinecraftServer m_7654_() { return server; }

    /**
     * A replaced entity is not removed here; Minecraft calls setRemoved on it.
     */
    public void setBlockEntity(BlockEntity entity) {
        entity.setLevel(this);
        blockEntities.put(entity.getBlockPos(), entity);
        entity.clearRemoved();
    }

    /**
     * Throws on an empty position; Minecraft does nothing there.
     */
    public void removeBlockEntity(BlockPos pos) { blockEntities.remove(pos).setRemoved(); }

    public void unloadChunk(ChunkPos chunk) {
        for (var entity : List.copyOf(blockEntities.values())) {
            if (new ChunkPos(entity.getBlockPos()).equals(chunk)) {
                blockEntities.remove(entity.getBlockPos());
                entity.onChunkUnloaded();
                entity.setRemoved();
            }
        }
    }
}
