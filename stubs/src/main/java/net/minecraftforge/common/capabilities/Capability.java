package net.minecraftforge.common.capabilities;

// Forge stand-in.
public class Capability<T> {
}
