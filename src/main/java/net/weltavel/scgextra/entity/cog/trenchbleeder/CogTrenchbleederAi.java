/*
 * Builds and drives the brain for the trenchbleeder mob. makeBrain registers the listed sensors
 * and memories with core and idle activities from BrainCommons plus a fight activity defined here,
 * then sets which activities the brain starts with. The fight activity chains target validation,
 * retaliation, approach, aiming, shooting and a delayed melee, and shares the AIM_TICKS and
 * DELAYED_MELEE memories with the entity, whose tick reads them to trigger animations.
 * updateActivity is called from the entity's server step after each brain tick.
 */
package net.weltavel.scgextra.entity.cog.trenchbleeder;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetFromAttackTargetIfTargetOutOfReach;
import net.minecraft.world.entity.ai.behavior.StopAttackingIfTargetInvalid;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;
import net.weltavel.scgextra.entity.Faction;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.ModBrainSensors;
import net.weltavel.scgextra.entity.common.brain.AimWhenNotWalking;
import net.weltavel.scgextra.entity.common.brain.ApproachTargetIfCannotAim;
import net.weltavel.scgextra.entity.common.brain.AttackLastHurtIfNear;
import net.weltavel.scgextra.entity.common.brain.BrainCommons;
import net.weltavel.scgextra.entity.common.brain.BrainUtils;
import net.weltavel.scgextra.entity.common.brain.DelayedMeleeAttack;
import net.weltavel.scgextra.entity.common.brain.PatchedEntityTracker;

public class CogTrenchbleederAi {
    /**
     * Sensors run every brain tick; CUSTOM_GUN and MEDIUM_RANGE_PLAYER come from this mod, the
     * rest from the base game.
     */
    protected static final ImmutableList<? extends SensorType<? extends Sensor<? super CogTrenchbleederEntity>>> SENSOR_TYPES = ImmutableList.of(
            SensorType.f_26811_,
            ModBrainSensors.MEDIUM_RANGE_PLAYER.get(),
            SensorType.f_26814_,

            ModBrainSensors.CUSTOM_GUN.get()
    );
    /**
     * Every memory that the behaviors below or the entity read or write must be listed here,
     * including AIM_TICKS and DELAYED_MELEE, which the entity's tick also reads.
     */
    protected static final ImmutableList<? extends MemoryModuleType<?>> MEMORY_TYPES = ImmutableList.of(
            MemoryModuleType.f_26372_,
            MemoryModuleType.f_148204_,
            MemoryModuleType.f_148205_,
            MemoryModuleType.f_148206_,
            MemoryModuleType.f_26371_,
            MemoryModuleType.f_26370_,
            MemoryModuleType.f_26326_,
            MemoryModuleType.f_26377_,

            ModBrainMemories.AIM_TICKS.get(),
            ModBrainMemories.SIMULATED_GUN.get(),
            ModBrainMemories.WEAPON_IDEAL_RANGE.get(),
            ModBrainMemories.WEAPON_MAX_RANGE.get(),
            MemoryModuleType.f_26373_,
            ModBrainMemories.DELAYED_MELEE.get()
    );

    /**
     * Every activity is registered before the three brain calls after them, which refer to
     * activities by name; the same brain instance is returned after setup.
     */
    protected static Brain<?> makeBrain(CogTrenchbleederEntity mob, Brain<CogTrenchbleederEntity> brain) {
        BrainCommons.initCoreActivity(brain);
        BrainCommons.initIdleActivity(brain);
        initFightActivity(mob, brain);

        brain.m_21930_(ImmutableSet.of(Activity.f_37978_));
        brain.m_21944_(Activity.f_37979_);
        brain.m_21962_();
        return brain;
    }

    private static void initFightActivity(CogTrenchbleederEntity mob, Brain<CogTrenchbleederEntity> brain) {
        // The fight activity can only start while the f_26372_ memory holds a value, and AIM_TICKS
        // is passed in the last set alongside it.
        brain.m_21907_(
                Activity.f_37988_,
                BrainUtils.createPriorityPairs(
                        10,
                        ImmutableList.of(
                                StopAttackingIfTargetInvalid.m_257990_((target) -> !BrainUtils.isTargetStillValidNonFriendlies(mob, target, false)),
                                AttackLastHurtIfNear.create((self, target) -> !Faction.isFriendlies(self, target), false),
                                SetWalkTargetFromAttackTargetIfTargetOutOfReach.m_257469_(1.0F),
                                new ApproachTargetIfCannotAim(1.0F),
                                new AimWhenNotWalking() {
                                    // Replaces the shared aim step with one that also keeps a
                                    // tracker on the target and builds up AIM_TICKS.
                                    @Override
                                    protected void m_6725_(ServerLevel level, Mob mob, long gameTime) {
                                        Brain<?> brain = mob.m_6274_();
                                        // The unchecked get relies on the fight activity's
                                        // requirement that f_26372_ holds a value.
                                        LivingEntity target = brain.m_21952_(MemoryModuleType.f_26372_).get();
                                        // The PatchedEntityTracker is written only while f_26371_
                                        // is empty, so an existing value is never overwritten.
                                        if (!brain.m_21874_(MemoryModuleType.f_26371_)) {
                                            brain.m_21879_(MemoryModuleType.f_26371_, new PatchedEntityTracker(target, true));
                                        }

                                        // Aim builds up while the target is visible and decays otherwise; reset while walking
                                        int aimTicks = brain.m_21952_(ModBrainMemories.AIM_TICKS.get()).orElse(0);
                                        if (brain.m_21874_(MemoryModuleType.f_26370_)) {
                                            aimTicks = 0;
                                        } else {
                                            aimTicks += mob.m_21574_().m_148306_(target) ? 1 : -1;
                                            // Clamped to -20..48: a target that stays hidden
                                            // drives the count down to -20, after which it takes
                                            // 40 visible ticks to reach 20 again, the value at
                                            // which the entity plays shoot_start.
                                            aimTicks = Mth.m_14045_(aimTicks, -20, 48);
                                        }

                                        // Written back every tick; the entity's tick compares this
                                        // value against 20 and 48.
                                        brain.m_21879_(ModBrainMemories.AIM_TICKS.get(), aimTicks);
                                    }
                                },
                                new CogTrenchbleederShootTarget(16, (entity, firing) -> 1.4f, (entity) -> true),
                                new DelayedMeleeAttack(CogTrenchbleederEntity.MELEE_DAMAGE_DELAY, CogTrenchbleederEntity.MELEE_DURATION, 1.4f, 20)
                        )
                ),
                ImmutableSet.of(Pair.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT)),
                ImmutableSet.of(ModBrainMemories.AIM_TICKS.get())
        );
    }


    /**
     * Fight is listed before idle in the activity list passed to the brain.
     */
    public static void updateActivity(Mob mob) {
        mob.m_6274_().m_21926_(ImmutableList.of(Activity.f_37988_, Activity.f_37979_));
    }
}
