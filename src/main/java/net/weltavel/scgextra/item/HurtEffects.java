package net.weltavel.scgextra.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * A weapon that leaves effects on what it hits, on top of its damage.
 */
public interface HurtEffects {
    /**
     * Gives entity, just hit by attacker with itemStack, the weapon's effects.
     */
    void hurtEffect(ItemStack itemStack, LivingEntity entity, LivingEntity attacker);
}
