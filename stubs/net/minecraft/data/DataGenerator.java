// Stand-in for Minecraft's DataGenerator (with Forge's additions): holds the providers of a data run
// and runs them into one output folder.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.Console;

public class DataGenerator {
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.packOutput = new PackOutput(outputFolder);
    }

    /** Forge: the output of the main pack. */
    public PackOutput getPackOutput() {
        return packOutput;
    }

    /** Forge: adds the provider when run is true; returns it either way. */
    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) {
            providers.add(provider);
        }
        return provider;
    }

    /** run: runs every provider in the order added and waits for its files. */
    public void m_123917_() {
        for (DataProvider provider : providers) {
            provider.m_213708_(CachedOutput.f_236016_).join();
            Console.out.println("datagen " + provider.m_6055_() + " done in " + packOutput.m_245114_());
        }
    }
}
