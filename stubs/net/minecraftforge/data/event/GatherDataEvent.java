// Stand-in for Forge's GatherDataEvent: fired on the mod bus in a data run so the mod can add its
// data providers to the generator.
package net.minecraftforge.data.event;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.eventbus.api.Event;

public class GatherDataEvent extends Event {
    private final DataGenerator generator;
    private final boolean server;

    public GatherDataEvent(DataGenerator generator, boolean server) {
        this.generator = generator;
        this.server = server;
    }

    public DataGenerator getGenerator() {
        return generator;
    }

    /** Whether server data (recipes, tags, loot) is to be generated. */
    public boolean includeServer() {
        return server;
    }
}
