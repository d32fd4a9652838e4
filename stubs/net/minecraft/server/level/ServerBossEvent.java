// Stand-in for Minecraft's ServerBossEvent: a boss bar shown to the players added to it. Showing,
// hiding and each whole tenth of fill lost or regained print a line.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.server.Console;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(name, color, overlay);
    }

    /** setProgress: players see the bar move; a line is printed when it crosses a tenth. */
    @Override
    public void m_142711_(float progress) {
        if (!players.isEmpty() && (int) Math.ceil(progress * 10) != (int) Math.ceil(this.progress * 10)) {
            Console.out.println("bossbar " + name + " at " + Math.round(progress * 100) + "%");
        }
        super.m_142711_(progress);
    }

    /** addPlayer */
    public void m_6539_(ServerPlayer player) {
        if (players.add(player)) {
            Console.out.println("bossbar " + name + " shown to " + player);
        }
    }

    public void addPlayer(ServerPlayer player) {
        m_6539_(player);
    }

    /** removePlayer */
    public void m_6543_(ServerPlayer player) {
        if (players.remove(player)) {
            Console.out.println("bossbar " + name + " hidden from " + player);
        }
    }

    public void removePlayer(ServerPlayer player) {
        m_6543_(player);
    }
}
