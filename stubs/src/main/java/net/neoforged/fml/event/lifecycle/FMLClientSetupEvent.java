// Stand-in of the game for running the mod here.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    /**
     * Returns nothing here; the game returns a future for the queued work.
     */
    public void enqueueWork(Runnable work) { this.work.add(work); }

    /** Runs the enqueued work on the main thread, after the event. */
    public void runEnqueuedWork() { work.forEach(Runnable::run); }
}
