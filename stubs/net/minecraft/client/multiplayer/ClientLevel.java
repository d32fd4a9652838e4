// Stand-in for Minecraft's ClientLevel: the client's copy of a level. Client and server share one level
// here, so none is ever made; the mod only casts to it after checking isClientSide.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public abstract class ClientLevel extends Level {
    protected ClientLevel(long seed) {
        super(true, seed);
    }
}
