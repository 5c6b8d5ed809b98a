/*
 * Checks the mod against the world Example builds: a network scanned from CONTROLLER through a
 * device, the machine at MACHINE and its room, whose wall holds three tunnels with a device east
 * of each, the third of a non-network type. Each test method gets a fresh world, because JUnit
 * makes a new instance per method.
 */
package giselle.compactmachines_rst;

import static example.Example.*;
import static giselle.compactmachines_rst.common.init.ModTunnels.NETWORK_TUNNEL_DEF;
import static org.junit.jupiter.api.Assertions.*;

import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.apiimpl.network.Network;
import com.refinedmods.refinedstorage.capability.NetworkNodeProxyCapability;

import dev.compactmods.machines.core.Registries;
import dev.compactmods.machines.machine.CompactMachineBlockEntity;
import dev.compactmods.machines.tunnel.TunnelItem;

import example.Example;

import giselle.compactmachines_rst.common.network.node.*;

import java.nio.file.*;

import net.minecraft.ChatFormatting;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CompactMachinesRstTest {
    /**
     * A network tunnel, with a device east of it.
     */
    static final BlockPos TUNNEL = TUNNELS.get(0);

    final Example world = build();

    /**
     * Fails the test when no proxy is exposed.
     */
    static INetworkNode node(BlockEntity entity) {
        return entity.getCapability(NetworkNodeProxyCapability.NETWORK_NODE_PROXY_CAPABILITY, null).resolve().orElseThrow().getNode();
    }

    @Test
    void loadingRegistersTheServerConfig(@TempDir Path configs) throws Exception {
        ModConfig.loadConfigs(ModConfig.Type.SERVER, configs);
        assertTrue(Files.readString(configs.resolve("compactmachines_rst-server.toml")).contains("[NetworkTunnel]"));
    }

    @Test
    void savedNodesAreRebuiltThroughTheModsFactories() {
        ((CompactMachineNode) manager(world.overworld).getNode(MACHINE)).redstoneMode = 2;
        // Every node is rebuilt from its saved Id through the registered factories.
        var restarted = world.restart();
        var machine = (CompactMachineNode) manager(restarted.overworld).getNode(MACHINE);
        assertEquals(2, machine.redstoneMode);
        assertSame(restarted.overworld, machine.getLevel());
        assertInstanceOf(TunnelWallNode.class, manager(restarted.compact).getNode(TUNNEL));
    }

    @Test
    void networkTunnelTypeIsRegistered() {
        assertSame(NETWORK_TUNNEL_DEF.get(), Registry.of(Registries.TYPES_REG_KEY).get(CompactMachines_RST.rl("network")));
        // Pins the exact ring colour value.
        assertEquals(0xFF37E3DB, NETWORK_TUNNEL_DEF.get().ringColor());
    }

    @Test
    void tooltipLineOnlyForNetworkTunnels() throws Exception {
        var line = tooltip(TunnelItem.createStack(NETWORK_TUNNEL_DEF.get())).get(1);
        // Path.of resolves against the working directory, so run from the project root.
        assertTrue(Files.readString(Path.of("src/main/resources/assets/compactmachines_rst/lang/en_us.json")).contains('"' + line.getString() + '"'));
        assertEquals(ChatFormatting.GRAY, line.getStyle());
        assertEquals(1, tooltip(TunnelItem.createStack(ITEM_TUNNEL_DEF)).size());
    }

    @Test
    void usageIsReadOnEveryCallAndOutOfRangeFallsBackToZero(@TempDir Path configs) throws Exception {
        var file = configs.resolve("compactmachines_rst-server.toml");
        Files.writeString(file, "[CompactMachine]\nusage = 5\n[NetworkTunnel]\nusage = 7\n");
        ModConfig.loadConfigs(ModConfig.Type.SERVER, configs);
        // Four machines at 5 and two network tunnels at 7 give 20 + 14 = 34, though the network
        // was scanned before the load.
        assertEquals(34, world.network.getEnergyUsage());
        Files.writeString(file, "[CompactMachine]\nusage = -1\n[NetworkTunnel]\nusage = 3000000000\n");
        ModConfig.loadConfigs(ModConfig.Type.SERVER, configs);
        // -1 is negative and 3000000000 exceeds int's maximum of 2147483647; a total of 0 means
        // both fell back.
        assertEquals(0, world.network.getEnergyUsage());
    }

    @Test
    void machineNodeIsTheManagersOnTheServerAndKeptOnTheClient() {
        var manager = manager(world.overworld);
        // A wrong node type is planted, so the capability must replace it.
        manager.setNode(MACHINE, new TunnelWallNode(world.overworld, MACHINE));
        assertSame(assertInstanceOf(CompactMachineNode.class, node(world.overworld.m_7702_(MACHINE))), manager.getNode(MACHINE));
        // saved() is filled only by markForSaving.
        assertEquals(CompactMachineNode.ID, manager.saved().get(MACHINE).get("Id"));
        assertTrue(world.overworld.m_7702_(MACHINE).getCapability(new Capability<>(), null).resolve().isEmpty());

        var onClient = new CompactMachineBlockEntity(MACHINE, null);
        // A client Level is no ServerLevel, so no manager holds this node.
        new Level(Level.OVERWORLD, null, true).setBlockEntity(onClient);
        assertSame(assertInstanceOf(CompactMachineNode.class, node(onClient)), node(onClient));
    }

    @Test
    void onlyNetworkTunnelWallsAreNodes() {
        assertSame(NETWORK_TUNNEL_DEF.get(), TunnelItem.getDefinition(node(world.compact.m_7702_(TUNNEL)).getItemStack()).orElseThrow());
        // The non-network tunnel exposes no proxy.
        assertTrue(world.compact.m_7702_(TUNNELS.get(2)).getCapability(NetworkNodeProxyCapability.NETWORK_NODE_PROXY_CAPABILITY, null).resolve().isEmpty());
    }

    @Test
    void networkCrossesTheWallOnlyThroughNetworkTunnelsOfARoom() {
        // (1,64,0), MACHINE, two network tunnels and their two devices; the third tunnel and its
        // device stay out.
        assertEquals(6, world.network.nodes().size());
        // Scanned from inside the room, the network reaches the overworld machine.
        assertTrue(new Network(world.compact, TUNNEL.relative(Direction.DOWN)).nodes().contains(manager(world.overworld).getNode(MACHINE)));
        var noDimension = new Example(false);
        noDimension.machine(noDimension.overworld, MACHINE, new ChunkPos(0, 0));
        // Without a compact level the room is unreachable, so only the machine joins.
        assertEquals(1, new Network(noDimension.overworld, MACHINE.relative(Direction.UP)).nodes().size());
    }

    @Test
    void realRemovalTakesTheNodeOutAndRescansWhileAnUnloadKeepsIt() {
        world.compact.removeBlockEntity(TUNNEL);
        assertNull(manager(world.compact).getNode(TUNNEL));
        // The same Network drops the tunnel and its device, 6 - 2 = 4, so it was rescanned.
        assertEquals(4, world.network.nodes().size());
        world.overworld.unloadChunk(new ChunkPos(MACHINE));
        assertNotNull(manager(world.overworld).getNode(MACHINE));
        world.tunnel(TUNNEL, NETWORK_TUNNEL_DEF.get(), MACHINE);
        assertNotNull(manager(world.compact).getNode(TUNNEL));
    }

    @Test
    void connectingATunnelRescansTheMachinesNetwork() {
        world.tunnel(new BlockPos(0, 40, 1), NETWORK_TUNNEL_DEF.get(), MACHINE);
        // (1,40,1) holds no device, so 6 + 1 = 7.
        assertEquals(7, world.network.nodes().size());
        world.machine(world.overworld, CONTROLLER, null);
        // No assertion: passes while this connection throws nothing.
        world.tunnel(new BlockPos(0, 40, 2), NETWORK_TUNNEL_DEF.get(), CONTROLLER);
    }
}
