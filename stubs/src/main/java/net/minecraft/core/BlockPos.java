package net.minecraft.core;

// Minecraft stand-in.
public record BlockPos(int x, int y, int z) {
    public BlockPos relative(Direction direction) { return new BlockPos(x + direction.dx, y + direction.dy, z + direction.dz); }
}
