package net.weltavel.scgextra.item.armor;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.weltavel.scgextra.effects.ModEffects;

/**
 * The full set revives its wearer as a totem would (LivingEntityMixin), then not again until its
 * cooldown ends. The cooldown end lives in the wearer's persistent data.
 */
public class RitualArmorSet extends ArmorSet {

    public RitualArmorSet(ResourceLocation resLoc, Traits fullSetTraits, Traits halfSetTraits, Map<Attribute, AttributeModifier> partModifiers) {
        super(resLoc, fullSetTraits, halfSetTraits, partModifiers);
    }

    /**
     * The game time at which the set may revive the entity again; 0 if it never has.
     */
    public static long getReviveCooldownEnd(LivingEntity entity) {
        return entity.getPersistentData().m_128454_("RitualReviveCooldownEnd");
    }

    /**
     * Starts the revive cooldown: stores its end, now plus durationTicks, and marks the entity
     * MORTAL for as long. MORTAL leaves early once the full set is off.
     */
    public static void setReviveCooldown(LivingEntity entity, long durationTicks) {
        entity.getPersistentData().m_128356_("RitualReviveCooldownEnd", entity.m_9236_().m_46467_() + durationTicks);
        entity.m_7292_(new MobEffectInstance(ModEffects.MORTAL.get(), (int) durationTicks));
    }

}
