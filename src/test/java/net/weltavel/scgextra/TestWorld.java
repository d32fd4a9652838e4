package net.weltavel.scgextra;

import java.io.OutputStream;
import java.io.PrintStream;

import net.minecraft.server.Console;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * A fresh stand-in world for one test, on the mod loaded once for all tests as the example loads
 * it: the player stands at 0 64 0, and console commands run as typed.
 */
public class TestWorld {
    static {
        ModLoader.load(Dist.CLIENT);
        if (System.getProperty("verbose") == null) Console.out = new PrintStream(OutputStream.nullOutputStream());
    }

    public final Console console = new Console();
    public final ServerLevel level = console.level();
    public final ServerPlayer player = console.player();

    /** Runs the console's summon and returns the new entity. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T summon(String id, double x, double y, double z) {
        int before = level.getEvents().size();
        console.run("summon " + id + " " + x + " " + y + " " + z);
        String spawn = level.getEvents().subList(before, level.getEvents().size()).stream()
                .filter(line -> line.startsWith("spawn ")).findFirst().orElseThrow();
        return (T) level.m_6815_(Integer.parseInt(spawn.split("#")[1].split(" ")[0]));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            console.tick();
        }
    }

    /** Ticks until the condition holds, at most the given ticks; returns whether it held. */
    public boolean tickUntil(int maxTicks, java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < maxTicks && !condition.getAsBoolean(); i++) {
            console.tick();
        }
        return condition.getAsBoolean();
    }

    /** Whether a line a player would see or hear, containing this text, was printed. */
    public boolean printed(String text) {
        return level.getEvents().stream().anyMatch(line -> line.contains(text));
    }
}
