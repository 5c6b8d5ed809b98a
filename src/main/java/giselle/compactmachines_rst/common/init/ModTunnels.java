/*
 * Holds the deferred register for Compact Machines tunnel definitions under this mod's namespace,
 * along with its single entry, the network tunnel. The mod constructor attaches REGISTER to the
 * mod bus. NETWORK_TUNNEL_DEF is compared by identity in the tooltip listener and in the tunnel
 * wall's capability check, so get() must only be called after registration.
 */
package giselle.compactmachines_rst.common.init;

import dev.compactmods.machines.api.tunnels.TunnelDefinition;
import dev.compactmods.machines.core.Registries;

import giselle.compactmachines_rst.CompactMachines_RST;
import giselle.compactmachines_rst.common.tunnel.definitions.NetworkTunnelDefinition;

import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModTunnels {
    public static final DeferredRegister<TunnelDefinition> REGISTER = DeferredRegister.create(Registries.TYPES_REG_KEY, CompactMachines_RST.MODID);

    public static final RegistryObject<TunnelDefinition> NETWORK_TUNNEL_DEF = REGISTER.register("network", NetworkTunnelDefinition::new);

    private ModTunnels() {
    }
}
