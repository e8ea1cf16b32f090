// Stand-in of the game for running the mod here.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.neoforged.bus.api.Event;

/** Fired on the mod bus once for each registry, when its entries are to be registered. */
public class RegisterEvent extends Event {
    private final Registry<?> registry;

    public RegisterEvent(Registry<?> registry) {
        this.registry = registry;
    }

    public Registry<?> getRegistry() { return registry; }
}
