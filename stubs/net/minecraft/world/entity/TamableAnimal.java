// Stand-in for Minecraft's TamableAnimal: an animal a player may own (no animal in this world is
// tamed, so none has an owner).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends PathfinderMob {
    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    /** getOwner */
    public LivingEntity m_269323_() {
        return null;
    }
}
