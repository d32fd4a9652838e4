/*
 * Armor set that applies area effects around the wearer. On each half-set tick, every LivingEntity
 * found within REGEN_RADIUS that is not an Enemy gets f_19605_ for 115 at amplifier 0. On each
 * full-set tick, each Enemy within DEBUFF_RADIUS gets f_19597_ and f_19613_ for 115 at amplifier
 * 1. Both searches first take a box grown around m_20191_() and then filter it with m_19950_ using
 * the same radius.
 */
package net.weltavel.scgextra.item.armor;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.monster.Enemy;

public class GoldenIdolArmorSet extends ArmorSet {

    /**
     * Horizontal growth of the non-Enemy search box; the vertical growth is half of this, 2.5.
     */
    public static final float REGEN_RADIUS = 5.0f;
    /**
     * Twice REGEN_RADIUS, so the Enemy box grows 10 horizontally and 5 vertically.
     */
    public static final float DEBUFF_RADIUS = 10.0f;

    public GoldenIdolArmorSet(ResourceLocation resLoc, Traits fullSetTraits, Traits halfSetTraits, Map<Attribute, AttributeModifier> partModifiers) {
        super(resLoc, fullSetTraits, halfSetTraits, partModifiers);
    }

    @Override
    public void halfSetTick(LivingEntity player) {
        // The box is only a coarse bound; an entity inside it is kept only if m_19950_(entity,
        // REGEN_RADIUS) holds and it is not an Enemy.
        List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, player.m_20191_().m_82377_(REGEN_RADIUS, REGEN_RADIUS / 2, REGEN_RADIUS), entity -> player.m_19950_(entity, REGEN_RADIUS) && !(entity instanceof Enemy));
        for (LivingEntity entity : entities) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 115, 0, true, true));
        }
    }

    @Override
    public void fullSetTick(LivingEntity player) {
        // Same shape as the half-set search, but the Enemy test is inverted and the radius is 10.
        List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, player.m_20191_().m_82377_(DEBUFF_RADIUS, DEBUFF_RADIUS / 2, DEBUFF_RADIUS), entity -> player.m_19950_(entity, DEBUFF_RADIUS) && entity instanceof Enemy);
        for (LivingEntity entity : entities) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 115, 1, true, true));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 115, 1, true, true));
        }
    }

}
