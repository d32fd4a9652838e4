package net.weltavel.scgextra.example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.Console;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * Loads the mod as a client would and hands console lines, from a file named as the argument or
 * from standard input, to the stand-in server.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        ModLoader loader = ModLoader.load(Dist.CLIENT);
        Console console = new Console();
        console.reportRegistered(loader.modId);
        try (BufferedReader reader = args.length > 0 ? Files.newBufferedReader(Path.of(args[0]))
                : new BufferedReader(new InputStreamReader(System.in))) {
            console.runAll(reader);
        }
    }
}
