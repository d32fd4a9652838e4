/*
 * Armor set whose half-set tick is gated by a cooldown kept under EnlightenedRegenCooldownEnd in
 * the wearer's persistent data. Once the level's m_46467_() reading passes the stored end, it
 * calls m_5634_(1.0f), but only while m_21223_() is below m_21233_().
 */
package net.weltavel.scgextra.item.armor;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class EnlightenedArmorSet extends ArmorSet {

    public EnlightenedArmorSet(ResourceLocation resLoc, Traits fullSetTraits, Traits halfSetTraits, Map<Attribute, AttributeModifier> partModifiers) {
        super(resLoc, fullSetTraits, halfSetTraits, partModifiers);
    }

    @Override
    public void halfSetTick(LivingEntity player) {
        if (player.m_9236_().m_46467_() > player.getPersistentData().m_128454_("EnlightenedRegenCooldownEnd")) {
            if (player.m_21223_() < player.m_21233_()) {
                player.m_5634_(1.0f);
            }
            // The end is set to 50 past the current reading even when m_5634_ was skipped, so a
            // wearer at m_21233_() still waits the full 50 before the next check.
            CompoundTag tag = player.getPersistentData();
            tag.m_128356_("EnlightenedRegenCooldownEnd", player.m_9236_().m_46467_() + 50L);
        }
    }

}
