/*
 * A tunnel definition that only overrides ringColor, returning a fixed constant.
 */
package giselle.compactmachines_rst.common.tunnel.definitions;

import dev.compactmods.machines.api.tunnels.TunnelDefinition;

public class NetworkTunnelDefinition implements TunnelDefinition {
    @Override
    public int ringColor() {
        return 0xFF37E3DB;
    }
}
