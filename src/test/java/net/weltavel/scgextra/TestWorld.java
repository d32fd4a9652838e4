package net.weltavel.scgextra;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Random;

import net.minecraft.server.Console;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.sensing.Sensor;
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

    /** The stand-in Sensor's private source of first-scan offsets, a second sequence shared by all tests. */
    private static final Random SENSOR_OFFSETS;

    static {
        try {
            Field field = Sensor.class.getDeclaredField("RANDOM");
            field.setAccessible(true);
            SENSOR_OFFSETS = (Random) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    {
        // a fresh world starts both sequences afresh, so a test sees the same randoms whatever ran before it
        RandomSource.SEEDS.setSeed(0L);
        SENSOR_OFFSETS.setSeed(0L);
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
