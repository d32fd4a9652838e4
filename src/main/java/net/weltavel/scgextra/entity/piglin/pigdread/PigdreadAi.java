/*
 * Builds the Pigdread's brain and chooses its activity. The provider registers the sensors and
 * memories listed in the static block. makeBrain adds core, idle, stunned and fight activities.
 * The fight activity combines target validation, approach and aiming with melee, shotgun, speed
 * buff, summoning and block breaking, and runs only while f_26372_ holds a value. updateActivity
 * re-selects the activity and stops the mob when it enters stun or alert.
 */
package net.weltavel.scgextra.entity.piglin.pigdread;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffects;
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

import top.ribs.scguns.init.ModEffects;

public class PigdreadAi {
    private static final ImmutableList<? extends SensorType<? extends Sensor<? super PathfinderMob>>> SENSOR_TYPES;
    private static final ImmutableList<? extends MemoryModuleType<?>> MEMORY_TYPES;

    public static <T extends PathfinderMob> Brain<?> makeBrain(T mob, Brain<T> brain) {
        // Reads the stun duration from the static PigdreadEntity.instance, so that field has to be
        // non-null whenever a brain is built.
        BrainCommons.initCoreWithStunActivity(brain, PigdreadEntity.instance.getStunDuration());
        BrainCommons.initIdleActivity(brain);
        BrainCommons.initStunnedActivity(brain);
        initFightActivity(mob, brain);
        brain.m_21930_(ImmutableSet.of(Activity.f_37978_));
        brain.m_21944_(Activity.f_37979_);
        brain.m_21962_();
        return brain;
    }

    public static <T extends PathfinderMob> Brain.Provider<T> brainProvider() {
        // The brain keeps only the memory types listed here, so memories read by the fight
        // behaviors, such as DELAYED_MELEE and ABILITY_STATE, appear in MEMORY_TYPES.
        return Brain.m_21923_(MEMORY_TYPES, SENSOR_TYPES);
    }

    static {
        SENSOR_TYPES = ImmutableList.of(
            SensorType.f_26811_,
            ModBrainSensors.EXTREMELY_LONG_RANGE_PLAYER.get(),
            SensorType.f_26814_
        );
        MEMORY_TYPES = ImmutableList.of(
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
    }

    public static <T extends PathfinderMob> void initFightActivity(T mob, Brain<T> brain) {
        // Melee applies LACERATED and MobEffects.f_19597_ for 200 ticks each, with range 4.0 and
        // cooldown 20. The shotgun uses a 60 cooldown, a 13-tick wind-up and 8 ticks between its
        // two shots. Summon picks from PIGKAN and PIGLIN_BLAZE_KOPTER, and blocks are broken only
        // where canBreak allows. AIM_TICKS is the memory listed for erasure when the activity
        // ends.
        brain.m_21907_(
            Activity.f_37988_,
            BrainUtils.createPriorityPairs(10, ImmutableList.of(
                StopAttackingIfTargetInvalid.m_257990_((target) -> !BrainUtils.isTargetStillValidNonFriendlies(mob, target, false)),
                AttackLastHurtIfNear.create((self, target) -> !Faction.isFriendlies(self, target), false),
                SetWalkTargetFromAttackTargetIfTargetOutOfReach.m_257469_(1.0f),
                new ApproachTargetIfCannotAim(1.0f),
                new AimWhenNotWalking(),
                new DelayedMeleeAttackWithEffects(PigdreadEntity.MELEE_DELAY, PigdreadEntity.MELEE_DURATION, 4.0f, 20, List.of(ModEffects.LACERATED.get(), MobEffects.f_19597_), List.of(200, 200)),
                new MountedShotgunShoot(60, 13, 8),
                new SpeedBuff(300, 60),
                new Summon(
                    800,
                    List.of(PiglinEntities.PIGKAN.get(), PiglinEntities.PIGLIN_BLAZE_KOPTER.get())
                ),
                new BreakBlocksToTarget(PigdreadAi::canBreak, 20)
            )),
            ImmutableSet.of(Pair.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT)),
            ImmutableSet.of(ModBrainMemories.AIM_TICKS.get())
        );
    }

    public static void updateActivity(PigdreadEntity mob) {
        Brain<PigdreadEntity> brain = mob.m_6274_();
        // Captured before re-selection so that a switch can be detected; orElse(null) lets "no
        // active activity" take part in the comparison.
        Activity oldActivity = brain.m_21968_().orElse(null);
        brain.m_21926_(ImmutableList.of(
            ModBrainActivities.STUNNED.get(),
            Activity.f_37991_,
            Activity.f_37988_,
            Activity.f_37979_
        ));
        Activity newActivity = brain.m_21968_().orElse(null);
        // Only a switch into STUNNED or ALERT stops running behaviors through m_21933_ and halts
        // navigation. Staying in the same activity, or moving into any other one, leaves them
        // running.
        if (oldActivity != newActivity) {
            if (newActivity == ModBrainActivities.STUNNED.get() || newActivity == ModBrainActivities.ALERT.get()) {
                brain.m_21933_((ServerLevel) mob.m_9236_(), mob);
                mob.m_21573_().m_26573_();
            }
        }
    }

    /**
     * Refuses blocks for which m_60795_ is true, blocks with negative hardness, and blocks of
     * hardness 5 or more; hardness 1.5 passes on to the tag test, 50 does not. The rest may be
     * broken only if they carry one of three tags and not f_144284_.
     */
    private static boolean canBreak(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) { return false; }

        float hardness = state.m_60800_(level, pos);
        if (hardness < 0) { return false; }
        if (hardness >= 5) { return false; }

        return (state.m_204336_(BlockTags.f_144283_) || state.m_204336_(BlockTags.f_144281_) || state.m_204336_(BlockTags.f_13035_)) && !state.m_204336_(BlockTags.f_144284_);
    }
}
