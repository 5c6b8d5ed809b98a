package dev.compactmods.machines.tunnel;

import dev.compactmods.machines.api.tunnels.TunnelDefinition;
import dev.compactmods.machines.core.Registries;

import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.world.item.*;

// Compact Machines stand-in.
public class TunnelItem extends Item {
    /**
     * Minecraft items take Properties; this stub passes the translation key instead.
     */
    TunnelItem() { super("item.compactmachines.tunnel"); }

    public static ItemStack createStack(TunnelDefinition definition) {
        var stack = new ItemStack(Tunnels.ITEM_TUNNEL);
        stack.tag().put("definition", Tunnels.getRegistryId(definition));
        return stack;
    }

    public static Optional<TunnelDefinition> getDefinition(ItemStack stack) {
        return Optional.ofNullable(Registry.<TunnelDefinition>of(Registries.TYPES_REG_KEY).get(stack.tag().get("definition")));
    }
}
