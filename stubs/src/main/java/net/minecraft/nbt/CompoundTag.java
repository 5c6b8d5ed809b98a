package net.minecraft.nbt;

import java.util.HashMap;

// Minecraft stand-in: named values.
public class CompoundTag extends HashMap<String, Object> {
}
