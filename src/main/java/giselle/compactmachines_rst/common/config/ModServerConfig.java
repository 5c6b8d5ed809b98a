/*
 * Builds the server config spec once, in the static initializer, with one usage setting in a
 * CompactMachine section and one in a NetworkTunnel section.
 */
package giselle.compactmachines_rst.common.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModServerConfig {
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue COMPACT_MACHINE_USAGE;
    public static final ForgeConfigSpec.IntValue NETWORK_TUNNEL_USAGE;

    static {
        var builder = new ForgeConfigSpec.Builder();

        builder.push("CompactMachine");
        // Both settings default to 0 and accept any non-negative int. The push/pop pairs keep the
        // two keys, both named "usage", in separate sections.
        COMPACT_MACHINE_USAGE = builder.defineInRange("usage", 0, 0, Integer.MAX_VALUE);
        builder.pop();

        builder.push("NetworkTunnel");
        NETWORK_TUNNEL_USAGE = builder.defineInRange("usage", 0, 0, Integer.MAX_VALUE);
        builder.pop();

        SPEC = builder.build();
    }
}
