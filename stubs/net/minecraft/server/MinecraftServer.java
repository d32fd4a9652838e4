// Stand-in for Minecraft's MinecraftServer: holds the one level and ticks it. Made once when the
// console (or a test) starts, with a fixed seed so runs repeat.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final ServerLevel overworld;

    public MinecraftServer(long seed) {
        this.overworld = new ServerLevel(seed);
        ServerLifecycleHooks.setCurrentServer(this);
    }

    /** overworld */
    public ServerLevel m_129783_() {
        return overworld;
    }

    /** One server tick. */
    public void tick() {
        overworld.tick();
    }
}
