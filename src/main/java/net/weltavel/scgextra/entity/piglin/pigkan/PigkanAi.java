/*
 * Assembles and drives the pigkan mob's brain. brainProvider declares the memories and sensors the
 * brain carries, and makeBrain registers the core, idle, fight and stunned activities on a fresh
 * brain. The entity calls updateActivity on every server AI step to pick the active activity. Stun
 * outranks fight and fight outranks the last listed activity, and entering stun cancels whatever
 * the mob was doing.
 */
package net.weltavel.scgextra.entity.piglin.pigkan;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetFromAttackTargetIfTargetOutOfReach;
import net.minecraft.world.entity.ai.behavior.StopAttackingIfTargetInvalid;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;
import net.weltavel.scgextra.entity.Faction;
import net.weltavel.scgextra.entity.ModBrainActivities;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.ModBrainSensors;
import net.weltavel.scgextra.entity.common.brain.AttackLastHurtIfNear;
import net.weltavel.scgextra.entity.common.brain.BrainCommons;
import net.weltavel.scgextra.entity.common.brain.BrainUtils;

public class PigkanAi {

    /**
     * Passed together with MEMORY_TYPES to brainProvider, so both lists are read each time a brain
     * is built.
     */
    static final ImmutableList<? extends SensorType<? extends Sensor<? super PathfinderMob>>> SENSOR_TYPES = ImmutableList.of(
            SensorType.f_26811_, ModBrainSensors.EXTREMELY_LONG_RANGE_PLAYER.get(), SensorType.f_26814_
    );
    /**
     * PigkanDelayedMeleeAttack needs DELAYED_MELEE to be registered here before it can start, and
     * PigkanEntity reads STUNNED, DELAYED_MELEE and ABILITY_STATE from the brain on every tick.
     */
    static final ImmutableList<? extends MemoryModuleType<?>> MEMORY_TYPES = ImmutableList.of(
            MemoryModuleType.f_26372_,
            MemoryModuleType.f_148204_, MemoryModuleType.f_148205_, MemoryModuleType.f_148206_,
            MemoryModuleType.f_26371_, MemoryModuleType.f_26370_, MemoryModuleType.f_26326_, MemoryModuleType.f_26377_, MemoryModuleType.f_26373_,
            ModBrainMemories.STUNNED.get(), ModBrainMemories.STUNNED_COOLING_DOWN.get(), ModBrainMemories.HEADSHOT_COUNT.get(),
            ModBrainMemories.DELAYED_MELEE.get(), ModBrainMemories.ABILITY_STATE.get(), ModBrainMemories.WEAPON_MAX_RANGE.get()
    );

    /**
     * The stun length comes from the shared StunnableHog instance on PigkanEntity, the same object
     * the entity uses to time its stun sound and pick its stun animation. Activities are
     * registered first. Then the core set and default activity are configured, and the default is
     * switched on so a new brain starts in it.
     */
    public static <T extends PathfinderMob> Brain<?> makeBrain(T mob, Brain<T> brain) {
        BrainCommons.initCoreWithStunActivity(brain, PigkanEntity.instance.getStunDuration());
        BrainCommons.initIdleActivity(brain);
        initFightActivity(mob, brain);
        BrainCommons.initStunnedActivity(brain);
        brain.m_21930_(ImmutableSet.of(Activity.f_37978_));
        brain.m_21944_(Activity.f_37979_);
        brain.m_21962_();
        return brain;
    }

    public static <T extends PathfinderMob> Brain.Provider<T> brainProvider() {
        return Brain.m_21923_(MEMORY_TYPES, SENSOR_TYPES);
    }

    public static <T extends PathfinderMob> void initFightActivity(T mob, Brain<T> brain) {
        // Registered at priority 10. The behaviours drop the target once it is no longer a valid
        // non-friendly, turn on a non-friendly attacker, walk toward an out-of-reach target at
        // speed 1.0, and run the delayed melee with a reach of 4 and a cooldown of 10 ticks. The
        // trailing memory ties the activity to the attack target memory that the melee behaviour
        // requires.
        brain.m_21895_(Activity.f_37988_, 10, ImmutableList.of(
                StopAttackingIfTargetInvalid.m_257990_((e) -> !BrainUtils.isTargetStillValidNonFriendlies(mob, e, false)),
                AttackLastHurtIfNear.create((self, enemy) -> !Faction.isFriendlies(self, enemy), false),
                SetWalkTargetFromAttackTargetIfTargetOutOfReach.m_257469_(1.0f),
                new PigkanDelayedMeleeAttack(4f, 10)),
                MemoryModuleType.f_26372_);
    }

    public static void updateActivity(PigkanEntity mob) {
        Brain<PigkanEntity> brain = mob.m_6274_();
        // Capturing the activity before and after the switch lets the stop logic below run only on
        // the step that stun begins, not on every step the mob stays stunned.
        Activity oldActivity = brain.m_21968_().orElse(null);
        // The first activity whose requirements hold wins, so the order of this list is the
        // priority order.
        brain.m_21926_(ImmutableList.of(ModBrainActivities.STUNNED.get(), Activity.f_37988_, Activity.f_37979_));
        Activity newActivity = brain.m_21968_().orElse(null);
        // if stun just began, stop all running behaviours
        if (oldActivity != newActivity && newActivity == ModBrainActivities.STUNNED.get()) {
            brain.m_21933_((ServerLevel) mob.m_9236_(), mob);
            // and stop moving
            mob.m_21573_().m_26573_();
        }
    }
}
