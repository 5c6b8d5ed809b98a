package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

// Minecraft stand-in.
public record ItemStack(Item m_41720_, CompoundTag tag) {
    /**
     * Starts with an empty tag; Minecraft's stack starts with none.
     */
    public ItemStack(Item item) { this(item, new CompoundTag()); }
}
