package net.minecraftforge.event.entity.player;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

// Forge stand-in: the tooltip starts with the item's name.
public record ItemTooltipEvent(ItemStack getItemStack, List<Component> getToolTip) {
    public ItemTooltipEvent(ItemStack stack) { this(stack, new ArrayList<>(List.of(Component.m_237115_(stack.m_41720_().getDescriptionId())))); }
}
