package dev.compactmods.machines.tunnel;

import dev.compactmods.machines.api.location.IDimensionalBlockPosition;
import dev.compactmods.machines.api.tunnels.TunnelDefinition;
import dev.compactmods.machines.location.LevelBlockPosition;
import dev.compactmods.machines.tunnel.graph.TunnelConnectionGraph;

import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

// Compact Machines stand-in.
public class TunnelWallEntity extends BlockEntity {
    private LevelBlockPosition connectedMachine;
    private TunnelDefinition tunnelType;

    public TunnelWallEntity(BlockPos pos, TunnelDefinition tunnelType) {
        // No block entity type or state is given, unlike Minecraft; the tunnel type comes straight
        // from the caller.
        super(null, pos, null);
        this.tunnelType = tunnelType;
    }

    public void setConnectedTo(IDimensionalBlockPosition machine, Direction side) {
        connectedMachine = (LevelBlockPosition) machine;
        TunnelConnectionGraph.forRoom((ServerLevel) f_58857_, new ChunkPos(f_58858_)).tunnels.put(f_58858_, Tunnels.getRegistryId(tunnelType));
    }

    public IDimensionalBlockPosition getConnectedPosition() { return connectedMachine; }
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return super.getCapability(cap, side); }
}
