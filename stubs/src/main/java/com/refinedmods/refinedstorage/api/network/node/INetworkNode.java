package com.refinedmods.refinedstorage.api.network.node;

import com.refinedmods.refinedstorage.api.network.INetwork;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// Refined Storage stand-in.
public interface INetworkNode {
    INetwork getNetwork();

    int getEnergyUsage();

    ItemStack getItemStack();

    ResourceLocation getId();

    Level getLevel();

    BlockPos getPos();
}
