// Stand-in for Minecraft's ExplosionDamageCalculator: decides how hard blocks resist an explosion.
package net.minecraft.world.level;

import net.minecraft.world.level.block.state.BlockState;

public class ExplosionDamageCalculator {
    /** The block's blast resistance (vanilla's default calculator). */
    public float getBlockExplosionResistance(BlockState state) {
        return state.m_60734_().m_7325_();
    }
}
