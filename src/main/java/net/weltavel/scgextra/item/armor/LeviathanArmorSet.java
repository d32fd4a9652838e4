/*
 * Armor set whose half-set tick strips listed effects on a 200 cooldown stored under
 * CleanseCooldownEnd in the wearer's persistent data. Once the level's m_46467_() reading passes
 * that end, it walks DEBUFF_LIST in order, calling m_21195_ until one call returns true, and then
 * moves the end forward.
 */
package net.weltavel.scgextra.item.armor;

import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

import top.ribs.scguns.init.ModEffects;

public class LeviathanArmorSet extends ArmorSet {

    /**
     * List order sets priority, because the loop stops at the first entry for which m_21195_
     * returns true. The last two entries are read through get() from the scguns ModEffects
     * registry when this class initialises.
     */
    public static final List<MobEffect> DEBUFF_LIST = List.of(MobEffects.f_19614_, MobEffects.f_19615_, MobEffects.f_19610_, MobEffects.f_19604_, MobEffects.f_19597_, ModEffects.LACERATED.get(), ModEffects.SULFUR_POISONING.get());

    public LeviathanArmorSet(ResourceLocation resLoc, Traits fullSetTraits, Traits halfSetTraits, Map<Attribute, AttributeModifier> partModifiers) {
        super(resLoc, fullSetTraits, halfSetTraits, partModifiers);
    }

    @Override
    public void halfSetTick(LivingEntity player) {
        // The <= means a stored end equal to the current reading still blocks the step.
        if (player.m_9236_().m_46467_() <= player.getPersistentData().m_128454_("CleanseCooldownEnd")) return;
        // Removes only the first debuff found per cooldown
        for (MobEffect effect : DEBUFF_LIST) {
            if (player.m_21195_(effect)) break;
        }
        // The cooldown restarts even if no entry returned true, so a wearer with none of the
        // listed effects is rechecked only 200 later.
        CompoundTag tag = player.getPersistentData();
        tag.m_128356_("CleanseCooldownEnd", player.m_9236_().m_46467_() + 200L);
    }

}
