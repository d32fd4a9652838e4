/*
 * Sets up the warboss's brain. brainProvider registers its memories and sensors. makeBrain adds
 * core, idle, stunned and fight activities and switches to the default one. updateActivity
 * re-picks the active activity by priority and halts behaviors and navigation on a switch into the
 * stun. The fight activity lists the attacks, and wraps melee, gun and summon so they hold off
 * while the warboss charges and, except for the summon, while it screams. canBreak limits which
 * blocks the block-breaking behavior may clear.
 */
package net.weltavel.scgextra.entity.piglin.piglin_warboss;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetFromAttackTargetIfTargetOutOfReach;
import net.minecraft.world.entity.ai.behavior.StopAttackingIfTargetInvalid;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.weltavel.scgextra.entity.Faction;
import net.weltavel.scgextra.entity.ModBrainActivities;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.ModBrainSensors;
import net.weltavel.scgextra.entity.common.brain.AimWhenNotWalking;
import net.weltavel.scgextra.entity.common.brain.ApproachTargetIfCannotAim;
import net.weltavel.scgextra.entity.common.brain.AttackLastHurtIfNear;
import net.weltavel.scgextra.entity.common.brain.BrainCommons;
import net.weltavel.scgextra.entity.common.brain.BrainUtils;
import net.weltavel.scgextra.entity.common.brain.BreakBlocksToTarget;
import net.weltavel.scgextra.entity.piglin.PiglinEntities;
import net.weltavel.scgextra.entity.piglin.pigdread.DelayedMeleeAttackWithEffects;
import net.weltavel.scgextra.entity.piglin.pigdread.Summon;

import top.ribs.scguns.init.ModEffects;

public class PiglinWarbossAi {

    private static final ImmutableList<? extends SensorType<? extends Sensor<? super PathfinderMob>>> SENSOR_TYPES = ImmutableList.of(
            SensorType.f_26811_,
            ModBrainSensors.EXTREMELY_LONG_RANGE_PLAYER.get(),
            SensorType.f_26814_
    );
    /**
     * A behavior that requires a memory, even one that only has to be registered, can start only
     * if that memory is listed here. ChargeAtTarget needs ABILITY_STATE registered, and
     * MountedShotgunShoot reads DELAYED_MELEE.
     */
    private static final ImmutableList<? extends MemoryModuleType<?>> MEMORY_TYPES = ImmutableList.of(
            MemoryModuleType.f_26372_,
            MemoryModuleType.f_148204_,
            MemoryModuleType.f_148205_,
            MemoryModuleType.f_148206_,
            MemoryModuleType.f_26371_,
            MemoryModuleType.f_26370_,
            MemoryModuleType.f_26326_,
            MemoryModuleType.f_26377_,
            MemoryModuleType.f_26373_,
            ModBrainMemories.AIM_TICKS.get(),
            ModBrainMemories.WEAPON_IDEAL_RANGE.get(),
            ModBrainMemories.WEAPON_MAX_RANGE.get(),
            ModBrainMemories.STUNNED.get(),
            ModBrainMemories.STUNNED_COOLING_DOWN.get(),
            ModBrainMemories.HEADSHOT_COUNT.get(),
            ModBrainMemories.DELAYED_MELEE.get(),
            ModBrainMemories.ABILITY_STATE.get()
    );

    public static <T extends PathfinderMob> Brain<?> makeBrain(T mob, Brain<T> brain){
        // The stun duration is read from PiglinWarbossEntity's static instance when this brain is
        // built.
        BrainCommons.initCoreWithStunActivity(brain, PiglinWarbossEntity.instance.getStunDuration());
        BrainCommons.initIdleActivity(brain);
        BrainCommons.initStunnedActivity(brain);
        initFightActivity(mob, brain);

        // Core behaviors run alongside whichever other activity is active. The default activity is
        // entered at once, so the brain has an activity before its first update.
        brain.m_21930_(ImmutableSet.of(Activity.f_37978_));
        brain.m_21944_(Activity.f_37979_);
        brain.m_21962_();

        return brain;
    }

    public static <T extends PathfinderMob> Brain.Provider<T> brainProvider() {
        return Brain.m_21923_(MEMORY_TYPES, SENSOR_TYPES);
    }

    public static <T extends PathfinderMob> void initFightActivity(T mob, Brain<T> brain) {
        // The fight activity is allowed only while a target is held, and AIM_TICKS is erased when
        // it stops, so a later fight starts without that memory.
        brain.m_21907_(Activity.f_37988_, BrainUtils.createPriorityPairs(10,
                ImmutableList.of(
                        StopAttackingIfTargetInvalid.m_257990_((target) -> !BrainUtils.isTargetStillValidNonFriendlies(mob, target, false)),
                        AttackLastHurtIfNear.create((livingEntity, livingEntity2) -> !Faction.isFriendlies(livingEntity, livingEntity2), false),
                        SetWalkTargetFromAttackTargetIfTargetOutOfReach.m_257469_(1.0F),
                        new ApproachTargetIfCannotAim(1.0f),
                        new AimWhenNotWalking(),
                        new DelayedMeleeAttackWithEffects(PiglinWarbossEntity.MELEE_DELAY, PiglinWarbossEntity.MELEE_DURATION, 4, 20, List.of(ModEffects.LACERATED.get(), MobEffects.f_19597_), List.of(200, 200)) {
                            @Override
                            protected boolean m_6114_(ServerLevel level, Mob mob) {
                                // Melee waits while the warboss charges or screams; any other mob
                                // type depends on the parent's check alone.
                                return super.m_6114_(level, mob) && (!(mob instanceof PiglinWarbossEntity pe) || !pe.isCharging() && !pe.isScreaming);
                            }
                            @Override
                            protected boolean m_6737_(ServerLevel level, Mob mob, long gameTime) {
                                return super.m_6737_(level, mob, gameTime) && (!(mob instanceof PiglinWarbossEntity pe) || !pe.isCharging() && !pe.isScreaming);
                            }
                        },
                        new BreakBlocksToTarget(PiglinWarbossAi::canBreak, 20),
                        new MountedShotgunShoot(240, 13, 4) {
                            @Override
                            protected boolean m_6114_(ServerLevel level, Mob entity) {
                                if (super.m_6114_(level, entity)) {
                                    // This checks the warboss captured from initFightActivity, not
                                    // the entity argument; the gun holds off during a charge or a
                                    // scream.
                                    if (mob instanceof PiglinWarbossEntity pe && (pe.isCharging() || pe.isScreaming)) {
                                        return false;
                                    }
                                    return true;
                                }
                                return false;
                            }
                            @Override
                            protected boolean m_6737_(ServerLevel level, Mob entity, long gameTime) {
                                if (super.m_6737_(level, entity, gameTime)) {
                                    if (mob instanceof PiglinWarbossEntity pe && (pe.isCharging() || pe.isScreaming)) {
                                        return false;
                                    }
                                    return true;
                                }
                                return false;
                            }
                        },
                        new Summon(600, List.of(PiglinEntities.PIGLIN_NOB.get(), PiglinEntities.PIGLIN_NOB.get(), PiglinEntities.PIGLIN_NOB.get())) {
                            @Override
                            protected boolean m_6114_(ServerLevel level, Mob owner) {
                                if (super.m_6114_(level, owner)) {
                                    // Only a charge blocks the summon, so it may still start
                                    // during a scream.
                                    if (mob instanceof PiglinWarbossEntity pe && pe.isCharging()) {
                                        return false;
                                    }
                                    return true;
                                }
                                return false;
                            }
                            @Override
                            protected boolean m_6737_(ServerLevel level, Mob entity, long gameTime) {
                                if (super.m_6737_(level, entity, gameTime)) {
                                    if (mob instanceof PiglinWarbossEntity pe && pe.isCharging()) {
                                        return false;
                                    }
                                    return true;
                                }
                                return false;
                            }
                        },
                        new ChargeAtTarget(240, 400),
                        new Scream(500)
                )),
                ImmutableSet.of(Pair.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT)),
                ImmutableSet.of(
                        ModBrainMemories.AIM_TICKS.get()
                ));
    }

    public static void updateActivity(PiglinWarbossEntity mob) {
        Brain<PiglinWarbossEntity> brain = mob.getBrain();
        Activity oldActivity = brain.m_21968_().orElse(null);
        // The first activity whose required memories are met wins, so the stun takes priority over
        // the others and the default activity is the fallback.
        brain.m_21926_(ImmutableList.of(ModBrainActivities.STUNNED.get(), Activity.f_37991_, Activity.f_37988_, Activity.f_37979_));
        Activity newActivity = brain.m_21968_().orElse(null);
        if (oldActivity != newActivity && (newActivity == ModBrainActivities.STUNNED.get() || newActivity == ModBrainActivities.ALERT.get())) {
            // On the switch, every running behavior is stopped and the current path is dropped, so
            // no attack or walk from the previous activity carries on.
            brain.m_21933_((ServerLevel)mob.m_9236_(), mob);
            mob.m_21573_().m_26573_();
        }
    }

    private static boolean canBreak(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // Air is refused, and so are unbreakable blocks (negative hardness), blocks of hardness 8
        // or more and any block in the excluded tag. A block of hardness 3 that is not in the tag
        // passes.
        if (state.m_60795_()) return false;

        float hardness = state.m_60800_(level, pos);
        if (hardness < 0) return false;
        if (hardness >= 8) return false;

        return !state.m_204336_(BlockTags.f_144284_);
    }
}
