// Stand-in for Minecraft's Scoreboard: teams, and which team each member (a player name or an
// entity's UUID string) is on.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> teamsByMember = new HashMap<>();

    /** getPlayerTeam: the team with this name, or null. */
    public PlayerTeam m_83489_(String name) {
        return teams.get(name);
    }

    /** addPlayerTeam: a new team; the name must be free. */
    public PlayerTeam m_83492_(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        }
        PlayerTeam team = new PlayerTeam(name);
        teams.put(name, team);
        return team;
    }

    /** addPlayerToTeam: moves the member to the team; false if already on it. */
    public boolean m_6546_(String member, PlayerTeam team) {
        return teamsByMember.put(member, team) != team;
    }

    /** removePlayerFromTeam: takes the member off its team; false if it had none. */
    public boolean m_83495_(String member) {
        return teamsByMember.remove(member) != null;
    }

    /** getPlayersTeam: the member's team, or null. */
    public PlayerTeam m_83500_(String member) {
        return teamsByMember.get(member);
    }
}
