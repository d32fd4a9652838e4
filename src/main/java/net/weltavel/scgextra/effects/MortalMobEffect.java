/*
 * Removes the MORTAL effect from an entity that is not wearing the complete RITUAL armor set,
 * checking only when the remaining duration is a multiple of 40.
 */
package net.weltavel.scgextra.effects;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.weltavel.scgextra.item.armor.ArmorSet;
import net.weltavel.scgextra.item.armor.ArmorSets;

@ParametersAreNonnullByDefault
public class MortalMobEffect extends MobEffect {
    public MortalMobEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity livingEntity, int amplifier) {
        // The effect only persists while the full ritual armor set is worn
        if (!ArmorSet.isFullSet(livingEntity, ArmorSets.RITUAL)) {
            livingEntity.m_21195_(ModEffects.MORTAL.get());
        }
    }

    @Override
    public boolean m_6584_(int durationIn, int amplifier) {
        // Example: remaining durations 80 and 40 trigger the armor check, while 79 down to 41 do
        // not.
        return (durationIn % 40 == 0);
    }
}
