/*
 * Removes a fixed-UUID modifier from an attribute of a living entity when the effect reaches its
 * final tick. If the entity's current health is then above its maximum, health is lowered to that
 * maximum. m_6584_ limits the run to duration 1.
 */
package net.weltavel.scgextra.effects;

import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class EnlightenmentHealthBoostMobEffect extends MobEffect {
    /**
     * UUID.fromString parses this, so it must stay a valid UUID string.
     */
    public static final String EFFECT_ID = "D61D2C1B-6808-44EA-9657-306008D7576F";

    public EnlightenmentHealthBoostMobEffect(MobEffectCategory mobEffectCategory, int potionColor) {
        super(mobEffectCategory, potionColor);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        AttributeInstance instance = entity.m_21051_(Attributes.f_22276_);
        // An entity without this attribute has nothing to remove, so it is left untouched.
        if (instance != null) {
            UUID modifierUUID = UUID.fromString(EFFECT_ID);

            // Drop the max health modifier and clamp current health to the new maximum
            instance.m_22120_(modifierUUID);
            // The clamp runs after the removal so that it compares against the reduced maximum.
            if (entity.m_21223_() > entity.m_21233_()) {
                entity.m_21153_(entity.m_21233_());
            }
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Only runs on the last tick of the effect
        return duration == 1;
    }
}
