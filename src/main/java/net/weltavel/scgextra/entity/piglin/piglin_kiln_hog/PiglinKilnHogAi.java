/*
 * Builds the kiln hog's brain: brainProvider supplies the memory and sensor lists, makeBrain adds
 * the core, idle, stunned and fight activities, and updateActivity re-selects the active activity
 * from an ordered list. The fight activity needs the target memory to be present and bundles
 * target upkeep, movement, aiming, a shotgun, a delayed melee, the belly cannon and aggro. When
 * the selection switches into STUNNED or ALERT, updateActivity makes extra calls on the brain and
 * on the mob's m_21573_().
 */
package net.weltavel.scgextra.entity.piglin.piglin_kiln_hog;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import net.minecraft.server.level.ServerLevel;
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
import net.weltavel.scgextra.entity.Faction;
import net.weltavel.scgextra.entity.ModBrainActivities;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.ModBrainSensors;
import net.weltavel.scgextra.entity.common.brain.AimWhenNotWalking;
import net.weltavel.scgextra.entity.common.brain.ApproachTargetIfCannotAim;
import net.weltavel.scgextra.entity.common.brain.AttackLastHurtIfNear;
import net.weltavel.scgextra.entity.common.brain.BrainCommons;
import net.weltavel.scgextra.entity.common.brain.BrainUtils;
import net.weltavel.scgextra.entity.common.brain.DelayedMeleeAttack;
import net.weltavel.scgextra.entity.piglin.common.Aggro;
import org.jetbrains.annotations.NotNull;

public class PiglinKilnHogAi {
    /**
     * These are the sensors the provider attaches: EXTREMELY_LONG_RANGE_PLAYER is the mod's own,
     * and the other two are SensorType entries.
     */
    private static final ImmutableList<? extends SensorType<? extends Sensor<? super PathfinderMob>>> SENSOR_TYPES = ImmutableList.of(
            SensorType.f_26811_,
            ModBrainSensors.EXTREMELY_LONG_RANGE_PLAYER.get(),
            SensorType.f_26814_
    );

    /**
     * Every memory that a behavior in this brain reads or writes belongs here; BellyCannonShoot,
     * for one, requires ABILITY_STATE to be registered and checks DELAYED_MELEE.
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

    /**
     * Always returns the same brain it was given, once it has been wired.
     */
    @SuppressWarnings("SameReturnValue")
    public static <T extends PathfinderMob> Brain<?> makeBrain(T pEntity, Brain<T> pBrain) {
        // The stun duration comes from the static PiglinKilnHogEntity.instance rather than from
        // pEntity, so every brain built here uses that one value.
        BrainCommons.initCoreWithStunActivity(pBrain, PiglinKilnHogEntity.instance.getStunDuration());
        BrainCommons.initIdleActivity(pBrain);
        BrainCommons.initStunnedActivity(pBrain);
        initFightActivity(pEntity, pBrain);

        pBrain.m_21930_(ImmutableSet.of(Activity.f_37978_));
        pBrain.m_21944_(Activity.f_37979_);
        pBrain.m_21962_();
        return pBrain;
    }

    public static <T extends PathfinderMob> Brain.Provider<T> brainProvider() {
        return Brain.m_21923_(MEMORY_TYPES, SENSOR_TYPES);
    }

    /**
     * Every behavior in this activity can rely on the target memory being present, because that is
     * the activity's entry requirement; BellyCannonShoot's tick and the melee override below call
     * get() on it directly.
     */
    public static <T extends PathfinderMob> void initFightActivity(T hog, Brain<T> brain) {
        brain.m_21907_(
                Activity.f_37988_,
                BrainUtils.createPriorityPairs(
                        10, ImmutableList.of(
                                StopAttackingIfTargetInvalid.m_257990_(target -> !BrainUtils.isTargetStillValidNonFriendlies(hog, target, false)),
                                AttackLastHurtIfNear.create((self, target) -> !Faction.isFriendlies(self, target), false),
                                SetWalkTargetFromAttackTargetIfTargetOutOfReach.m_257469_(1.0F),
                                new ApproachTargetIfCannotAim(1f),
                                new AimWhenNotWalking(),
                                new PiglinKilnHogMountedShotgunGunShoot(30, 23, 6),
                                new DelayedMeleeAttack(PiglinKilnHogEntity.MELEE_DELAY, PiglinKilnHogEntity.MELEE_DURATION, 4f, 20) {
                                    // Calls m_21391_ on the target with 20 and 20 before the
                                    // inherited melee tick, so that call comes first on every tick
                                    // of the attack.
                                    @Override
                                    protected void m_6725_(@NotNull ServerLevel level, @NotNull Mob pOwner, long gameTime) {
                                        final var target = pOwner.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();
                                        pOwner.m_21391_(target, 20, 20);
                                        super.m_6725_(level, pOwner, gameTime);
                                    }
                                },
                                new BellyCannonShoot(300, 27),
                                new Aggro(60)
                        )
                ),
                ImmutableSet.of(Pair.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT)),
                ImmutableSet.of(ModBrainMemories.AIM_TICKS.get())
        );
    }

    public static void updateActivity(PiglinKilnHogEntity mob) {
        final var brain = mob.m_6274_();
        // Captured before re-selection so the branch below can tell whether the activity actually
        // changed.
        final var oldActivity = brain.m_21968_().orElse(null);
        // The list is passed in this order, with STUNNED first and f_37979_ last.
        brain.m_21926_(ImmutableList.of(ModBrainActivities.STUNNED.get(), Activity.f_37991_, Activity.f_37988_, Activity.f_37979_));
        final var newActivity = brain.m_21968_().orElse(null);
        // When the activity is unchanged the calls are skipped, so they happen once per switch and
        // not on every update.
        if (oldActivity != newActivity &&
            (
                newActivity == ModBrainActivities.STUNNED.get() ||
                newActivity == ModBrainActivities.ALERT.get()
            )
        ) {
            // The cast requires m_9236_() to return a ServerLevel, so this method must only run on
            // the server side; anywhere else it throws ClassCastException.
            brain.m_21933_((ServerLevel) mob.m_9236_(), mob);
            mob.m_21573_().m_26573_();
        }
    }
}
