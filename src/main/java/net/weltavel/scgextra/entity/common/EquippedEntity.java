package net.weltavel.scgextra.entity.common;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Base of the mod's monsters that fight with what they hold in their hands, such as the nob's gun
 * and chain axe or the fish folk's gun.
 */
public abstract class EquippedEntity extends Monster {

    protected EquippedEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Returns the raw brain, so a subclass can narrow it to its own Brain type with a plain
     * super.m_6274_() and no cast.
     */
    @Override
    @SuppressWarnings("rawtypes")
    public Brain m_6274_() {
        return super.m_6274_();
    }

    /** Whether this mob is of a glowing kind (the tentacliator's glowing variant says so). */
    public boolean isGlowing() {
        return false;
    }
}
