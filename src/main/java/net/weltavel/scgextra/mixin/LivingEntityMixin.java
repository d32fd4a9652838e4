/*
 * Wraps LivingEntity's checkTotemDeathProtection so that an entity wearing the full RITUAL armor
 * set is revived when its revive cooldown has run out, and otherwise leaves the decision to the
 * original method.
 */
package net.weltavel.scgextra.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.weltavel.scgextra.item.armor.ArmorSet;
import net.weltavel.scgextra.item.armor.ArmorSets;
import net.weltavel.scgextra.item.armor.RitualArmorSet;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(LivingEntity.class)
public class LivingEntityMixin {
    @WrapMethod(method = "checkTotemDeathProtection")
    private boolean atCheckTotemDeathProtection(DamageSource damageSource, Operation<Boolean> original) {
        LivingEntity self = (LivingEntity)(Object)this;
        Level level = self.m_9236_();
        // Damage sources in the f_268738_ tag skip the revive and go straight to the original
        // check.
        if (!damageSource.m_269533_(DamageTypeTags.f_268738_) && ArmorSet.isFullSet(self, ArmorSets.RITUAL)) {
            // Remaining ticks are the stored end minus the current game time: an end of 30000 at
            // time 29000 gives 1000, so no revive; zero or less allows it.
            int cooldownTicks = (int) (RitualArmorSet.getReviveCooldownEnd(self) - level.m_46467_());
            if (cooldownTicks <= 0) {
                self.m_21153_(1.0f);
                self.m_21219_();
                self.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 900, 1));
                self.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 1));
                self.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 800, 0));
                // Entity event 35 plays the totem animation
                level.m_7605_(self, (byte)35);
                // Starts a fresh cooldown so that the next revive waits until getReviveCooldownEnd
                // passes again.
                RitualArmorSet.setReviveCooldown(self, 24000L);
                // Returning true without calling the original reports the death as prevented.
                return true;
            }
        }
        return original.call(damageSource);
    }
}
