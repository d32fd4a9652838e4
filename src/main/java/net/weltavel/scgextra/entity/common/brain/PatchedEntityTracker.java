package net.weltavel.scgextra.entity.common.brain;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.EntityTracker;

/**
 * An EntityTracker that stays visible at any distance. Minecraft's tracker counts a living entity
 * as visible only while it is in NEAREST_VISIBLE_LIVING_ENTITIES, which its sensor fills from 16
 * blocks around, so look targets farther away were dropped. Here a living entity is visible while
 * it is alive and in the observer's line of sight.
 */
public class PatchedEntityTracker extends EntityTracker {
    private final Entity entity;

    public PatchedEntityTracker(Entity entity, boolean trackEyeHeight) {
        super(entity, trackEyeHeight);
        this.entity = entity;
    }

    @Override
    public boolean m_6826_(LivingEntity observer) {
        return !(entity instanceof LivingEntity living) || living.m_6084_() && observer.m_142582_(living);
    }
}
