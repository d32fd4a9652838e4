package net.weltavel.scgextra.example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.Console;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.mixin.TransformingClassLoader;

/**
 * Loads the mod as a client would and hands console lines, from a file named as the argument or
 * from standard input, to the stand-in server. With --datagen <dir> it runs the data generators
 * into that folder instead.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        if (TransformingClassLoader.relaunch(Example.class, args)) {
            return; // ran again inside the class loader that applies the mixins, as Forge's launcher does
        }
        ModLoader loader = ModLoader.load(Dist.CLIENT);
        if (args.length == 2 && args[0].equals("--datagen")) {
            loader.runData(Path.of(args[1]));
            return;
        }
        Console console = new Console();
        console.reportRegistered(loader.modId);
        try (BufferedReader reader = args.length > 0 ? Files.newBufferedReader(Path.of(args[0]))
                : new BufferedReader(new InputStreamReader(System.in))) {
            console.runAll(reader);
        }
    }
}
