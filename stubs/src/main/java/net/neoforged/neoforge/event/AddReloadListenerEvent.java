// Stand-in of the game for running the mod here.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.neoforged.bus.api.Event;

public class AddReloadListenerEvent extends Event {
    private final List<SimplePreparableReloadListener<?>> listeners = new ArrayList<>();

    /**
     * Takes only this listener type; the game accepts any PreparableReloadListener.
     */
    public void addListener(SimplePreparableReloadListener<?> listener) { listeners.add(listener); }

    public List<SimplePreparableReloadListener<?>> getListeners() { return listeners; }
}
