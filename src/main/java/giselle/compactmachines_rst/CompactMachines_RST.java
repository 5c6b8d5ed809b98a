/*
 * Mod entry point that links Compact Machines tunnels to Refined Storage. The constructor
 * registers the server config, the tunnel definition register and two listeners. Common setup then
 * gives Refined Storage's node registry a factory for each of this mod's two node kinds, so saved
 * nodes can be rebuilt from NBT. The tooltip listener adds a grey hint line to network tunnel
 * items, and rl builds ids in this mod's namespace.
 */
package giselle.compactmachines_rst;

import com.refinedmods.refinedstorage.api.network.node.INetworkNodeFactory;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;

import dev.compactmods.machines.tunnel.TunnelItem;

import giselle.compactmachines_rst.common.config.ModServerConfig;
import giselle.compactmachines_rst.common.init.ModTunnels;
import giselle.compactmachines_rst.common.network.node.CompactMachineNode;
import giselle.compactmachines_rst.common.network.node.TunnelWallNode;

import java.util.function.BiFunction;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(CompactMachines_RST.MODID)
public class CompactMachines_RST {
    public static final String MODID = "compactmachines_rst";

    public static final Logger LOGGER = LogManager.getLogger();

    public CompactMachines_RST() {
        var fml_context = ModLoadingContext.get();

        // register configs
        fml_context.registerConfig(ModConfig.Type.SERVER, ModServerConfig.SPEC);

        // The tunnel register is attached to the mod event bus during construction so its entries
        // are created when that bus fires its registry events.
        var fml_bus = FMLJavaModLoadingContext.get().getModEventBus();
        fml_bus.addListener(this::onCommonSetup);

        ModTunnels.REGISTER.register(fml_bus);

        // Tooltip events go to the Forge game bus, not the mod bus, so this listener is registered
        // there.
        var forge_bus = MinecraftForge.EVENT_BUS;
        forge_bus.addListener(this::onItemTooltip);
    }

    public void onCommonSetup(FMLCommonSetupEvent e) {
        var networkNodeRegistry = API.instance().getNetworkNodeRegistry();
        // Each node id is paired with a factory built from that node class's (level, pos)
        // constructor.
        networkNodeRegistry.add(CompactMachineNode.ID, createFactory(CompactMachineNode::new));
        networkNodeRegistry.add(TunnelWallNode.ID, createFactory(TunnelWallNode::new));
    }

    /**
     * Adapts a (level, pos) constructor to Refined Storage's factory shape. The node is
     * constructed first and then read from the tag, so values set by the constructor are
     * overwritten by whatever the tag holds.
     */
    private static INetworkNodeFactory createFactory(BiFunction<Level, BlockPos, NetworkNode> factory) {
        return (tag, level, pos) -> {
            var node = factory.apply(level, pos);
            node.read(tag);
            return node;
        };
    }

    /**
     * Only a tunnel item whose definition is exactly the registered network tunnel gets the extra
     * line. The line is inserted at index 1, directly under the first tooltip line, rather than
     * appended at the end.
     */
    public void onItemTooltip(ItemTooltipEvent e) {
        if (e.getItemStack().m_41720_() instanceof TunnelItem) {
            TunnelItem.getDefinition(e.getItemStack())
                    .ifPresent(definition -> {
                        if (definition == ModTunnels.NETWORK_TUNNEL_DEF.get()) {
                            e.getToolTip()
                                    .add(1, Component.m_237115_("item.compactmachines_rst.tunnels.network.tooltip").m_130940_(ChatFormatting.GRAY));
                        }
                    });
        }
    }

    public static ResourceLocation rl(String path) {
        return new ResourceLocation(MODID, path);
    }
}
