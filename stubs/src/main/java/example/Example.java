package example;

import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.network.Network;

import dev.compactmods.machines.api.dimension.CompactDimension;
import dev.compactmods.machines.api.tunnels.TunnelDefinition;
import dev.compactmods.machines.core.Registries;
import dev.compactmods.machines.location.LevelBlockPosition;
import dev.compactmods.machines.machine.CompactMachineBlockEntity;
import dev.compactmods.machines.tunnel.*;

import giselle.compactmachines_rst.CompactMachines_RST;
import giselle.compactmachines_rst.common.init.ModTunnels;

import java.nio.file.Path;
import java.util.*;

import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

// The start, playing the host: loads the mod once, as Forge does, and builds worlds, the tests' too.
public class Example {
    // A Compact Machines tunnel type that the network does not cross.
    public static final TunnelDefinition ITEM_TUNNEL_DEF = () -> 0xFFFFD800;
    public static final BlockPos CONTROLLER = new BlockPos(0, 64, 0), MACHINE = new BlockPos(2, 64, 0);
    public static final List<BlockPos> TUNNELS = List.of(new BlockPos(0, 40, 4), new BlockPos(0, 40, 8), new BlockPos(0, 40, 12));

    static {
        Registry.of(Registries.TYPES_REG_KEY).put(new ResourceLocation("compactmachines", "item"), ITEM_TUNNEL_DEF);
        ModLoadingContext.load(CompactMachines_RST.class);
    }

    public final ServerLevel overworld, compact;
    public Network network;

    public Example(boolean withCompactDimension) {
        var server = new MinecraftServer();
        overworld = server.createLevel(Level.OVERWORLD);
        compact = withCompactDimension ? server.createLevel(CompactDimension.LEVEL_KEY) : null;
    }

    // A machine with no room is a plain node, so it stands for a device.
    public static Example build() {
        var world = new Example(true);
        world.machine(world.overworld, new BlockPos(1, 64, 0), null);
        world.machine(world.overworld, MACHINE, new ChunkPos(0, 0));
        for (var tunnel : TUNNELS) {
            world.tunnel(tunnel, tunnel == TUNNELS.get(2) ? ITEM_TUNNEL_DEF : ModTunnels.NETWORK_TUNNEL_DEF.get(), MACHINE);
            world.machine(world.compact, tunnel.relative(Direction.EAST), null);
        }
        world.network = new Network(world.overworld, CONTROLLER);
        return world;
    }

    public static void main(String[] args) throws Exception {
        ModConfig.loadConfigs(ModConfig.Type.SERVER, Path.of("run/serverconfig"));
        var world = build();
        print("Network using " + world.network.getEnergyUsage() + " FE/t", world.network.nodes());
        for (var type : List.of(ModTunnels.NETWORK_TUNNEL_DEF.get(), ITEM_TUNNEL_DEF)) {
            System.out.println("Tooltip: " + tooltip(TunnelItem.createStack(type)).stream().map(Component::getString).toList());
        }
        world.compact.removeBlockEntity(TUNNELS.get(0));
        print("Tunnel at " + TUNNELS.get(0) + " broken; network using " + world.network.getEnergyUsage() + " FE/t", world.network.nodes());
        var restarted = world.restart();
        print("Saved and loaded again", manager(restarted.overworld).nodes().values());
        print("and in the room", manager(restarted.compact).nodes().values());
    }

    public static List<Component> tooltip(ItemStack stack) {
        var event = new ItemTooltipEvent(stack);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getToolTip();
    }

    static void print(String title, Collection<INetworkNode> nodes) {
        System.out.println(title);
        nodes.forEach(node -> System.out.println("  " + node.getClass().getSimpleName() + " " + node.getLevel().dimension() + " " + node.getPos()));
    }

    public static API.NetworkNodeManager manager(ServerLevel level) {
        return API.instance().getNetworkNodeManager(level);
    }

    public void machine(Level level, BlockPos pos, ChunkPos room) {
        level.setBlockEntity(new CompactMachineBlockEntity(pos, room));
    }

    // As Compact Machines places a tunnel item on a room's wall.
    public void tunnel(BlockPos pos, TunnelDefinition type, BlockPos machine) {
        var tunnel = new TunnelWallEntity(pos, type);
        compact.setBlockEntity(tunnel);
        tunnel.setConnectedTo(new LevelBlockPosition(Level.OVERWORLD, machine), Direction.NORTH);
    }

    // As a world saved and loaded again.
    public Example restart() {
        // Unlike a real save and load, only the node managers' saved data reaches the new worlds;
        // block entities, including the machines and tunnel walls, are not carried over, and the
        // new world's network is left null.
        var restarted = new Example(true);
        manager(overworld).markForSaving();
        manager(compact).markForSaving();
        manager(restarted.overworld).load(manager(overworld).saved());
        manager(restarted.compact).load(manager(compact).saved());
        return restarted;
    }
}
