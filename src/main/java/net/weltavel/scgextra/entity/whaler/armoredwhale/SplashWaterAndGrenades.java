/*
 * Runs a splash ability for an ArmoredWhaleEntity. On start it sets a 600-call cooldown, stores an
 * AbilityState memory, plays the splash animation and sound, and throws ten grenades when m_21874_
 * reports the f_26372_ memory. While running, each tick gives regeneration to friendly monsters
 * near the whale. It keeps running only while the ABILITY_STATE memory is present, and it will not
 * start while the slam behaviour has STARTED_SLAM set.
 */
package net.weltavel.scgextra.entity.whaler.armoredwhale;

import com.google.common.collect.ImmutableMap;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.monster.Monster;
import net.weltavel.scgextra.entity.AbilityState;
import net.weltavel.scgextra.entity.Faction;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.sounds.WhalerSounds;

import top.ribs.scguns.entity.throwable.ThrowableGrenadeEntity;
import top.ribs.scguns.init.ModEntities;

public class SplashWaterAndGrenades<T extends Mob> extends Behavior<T> {
    /**
     * Counts calls to m_6114_ rather than game ticks, and is reset to 600 on each start.
     */
    private int cooldown = 0;

    public SplashWaterAndGrenades() {
        // REGISTERED only needs the memory slot to exist, not to hold a value, so the behaviour
        // can start when no ability is active.
        super(ImmutableMap.of(ModBrainMemories.ABILITY_STATE.get(), MemoryStatus.REGISTERED), 100);
    }

    @Override
    protected boolean m_6114_(ServerLevel level, T mob) {
        if (cooldown > 0) {
            cooldown--;
        }
        ArmoredWhaleEntity owner = (ArmoredWhaleEntity) mob;
        return cooldown <= 0 && !owner.STARTED_SLAM;
    }

    @Override
    protected boolean m_6737_(ServerLevel level, T entity, long gameTime) {
        return entity.m_6274_().m_21952_(ModBrainMemories.ABILITY_STATE.get()).isPresent();
    }

    @Override
    protected void m_6735_(ServerLevel level, T mob, long gameTime) {
        ArmoredWhaleEntity entity = (ArmoredWhaleEntity) mob;
        cooldown = 600;
        // The state spans gameTime to gameTime + 100, and 100 is also passed to m_21882_, matching
        // the duration given to the superclass.
        entity.m_6274_().m_21882_(ModBrainMemories.ABILITY_STATE.get(), new AbilityState("splash_water", gameTime, gameTime + 100), 100);
        entity.triggerAnim("attack", "splash");

        if (entity.m_6274_().m_21874_(MemoryModuleType.f_26372_)) {
            for (int i = 0; i < 10; i++) {
                ThrowableGrenadeEntity grenade = new ThrowableGrenadeEntity(ModEntities.THROWABLE_GRENADE.get(), level);
                // All ten grenades start at the same point, m_6630_(6) from the whale's block
                // position, and differ only in the random X and Z passed to m_6686_.
                grenade.m_20035_(entity.m_20183_().m_6630_(6), 0.0F, 0.0F);
                // X and Z are each drawn from m_216339_(-8, 8) while Y is fixed at 20, so the
                // throws go up steeply and scatter around the whale.
                grenade.m_6686_(entity.m_217043_().m_216339_(-8, 8), 20.0, entity.m_217043_().m_216339_(-8, 8), 1, 10.0F);
                level.m_7967_(grenade);
            }
        }

        entity.m_216990_(WhalerSounds.ARMORED_WHALE_SPLASH.get());
    }

    @Override
    protected void m_6725_(ServerLevel level, T owner, long gameTime) {
        // Heal nearby friendly monsters while the ability is active. A monster that already
        // regenerates keeps its effect, so its heal ticks keep their pace.
        List<Monster> list = level.m_6443_(Monster.class, owner.m_20191_().m_82400_(10), e -> Faction.isFriendlies(owner, e));
        for (Monster monster : list) {
            if (!monster.m_21023_(MobEffects.f_19605_)) {
                monster.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 1));
            }
        }
    }
}
