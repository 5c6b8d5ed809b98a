package net.minecraft.resources;

// Minecraft stand-in.
public record ResourceLocation(String namespace, String path) {
    public String toString() { return namespace + ":" + path; }
}
