// Stand-in for Minecraft's ClientLevel: the client's copy of a level. Client and server share one level
// here; the console makes an empty one only for the player's items to tick on the client side.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public abstract class ClientLevel extends Level {
    protected ClientLevel(long seed) {
        super(true, seed);
    }
}
