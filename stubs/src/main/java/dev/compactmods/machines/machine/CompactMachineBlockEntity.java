package dev.compactmods.machines.machine;

import java.util.Optional;

import net.minecraft.core.*;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

// Compact Machines stand-in.
public class CompactMachineBlockEntity extends BlockEntity {
    private final ChunkPos room;

    public CompactMachineBlockEntity(BlockPos pos, ChunkPos room) {
        // Unlike Minecraft, no block entity type or state is given here.
        super(null, pos, null);
        this.room = room;
    }

    public Optional<ChunkPos> getConnectedRoom() { return Optional.ofNullable(room); }
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return super.getCapability(cap, side); }
}
