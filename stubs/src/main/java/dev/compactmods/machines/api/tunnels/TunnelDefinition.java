package dev.compactmods.machines.api.tunnels;

// Compact Machines stand-in.
public interface TunnelDefinition {
    int ringColor();
}
