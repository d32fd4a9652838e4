// Stand-in for the Minecraft server's command console: reads the example's commands and runs them
// against the stand-in world, printing one line for each thing a player would see or hear.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class Console {
    public interface Command {
        void run(String[] args);
    }

    public static PrintStream out = System.out;

    private final Map<String, Command> commands = new LinkedHashMap<>();
    private long ticks;

    public Console() {
        commands.put("tick", args -> {
            int n = args.length > 0 ? Integer.parseInt(args[0]) : 1;
            for (int i = 0; i < n; i++) {
                ticks++;
            }
            out.println("ticked " + n + " (game time " + ticks + ")");
        });
    }

    /** Prints what the mod with this id put in each registry. */
    public void reportRegistered(String modId) {
        for (IForgeRegistry<?> registry : ForgeRegistries.ALL) {
            String names = registry.getKeys().stream().filter(k -> k.m_135827_().equals(modId))
                    .map(ResourceLocation::m_135815_).collect(Collectors.joining(", "));
            long count = registry.getKeys().stream().filter(k -> k.m_135827_().equals(modId)).count();
            out.println("registered " + count + " " + registry.getRegistryName().m_135815_() + (count > 0 ? ": " + names : ""));
        }
    }

    /** Runs one command line; an unknown command or a bad argument prints an error line. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        if (words.length == 0 || words[0].isEmpty() || words[0].startsWith("#")) {
            return;
        }
        Command command = commands.get(words[0]);
        if (command == null) {
            out.println("unknown command: " + words[0]);
            return;
        }
        try {
            command.run(Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            out.println("error: " + words[0] + ": " + e);
        }
    }

    public void runAll(BufferedReader reader) throws IOException {
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            out.println("> " + line);
            run(line);
        }
    }
}
