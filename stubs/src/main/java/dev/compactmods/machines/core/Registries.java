package dev.compactmods.machines.core;

import net.minecraft.resources.*;

// Compact Machines stand-in.
public class Registries {
    public static final ResourceLocation TYPES_REG_KEY = new ResourceLocation("compactmachines", "tunnel_types");
}
