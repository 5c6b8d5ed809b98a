package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

// Minecraft stand-in, with Forge's additions.
public class BlockEntity {
    protected Level f_58857_;
    protected BlockPos f_58858_;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.f_58858_ = pos; }
    public void setLevel(Level level) { this.f_58857_ = level; }
    public BlockPos getBlockPos() { return f_58858_; }

    /**
     * Empty here; Minecraft marks the entity removed.
     */
    public void setRemoved() {
    }

    public void clearRemoved() {
    }

    public void onChunkUnloaded() {
    }

    /**
     * Always empty here; Forge asks attached capabilities.
     */
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return LazyOptional.empty(); }
}
