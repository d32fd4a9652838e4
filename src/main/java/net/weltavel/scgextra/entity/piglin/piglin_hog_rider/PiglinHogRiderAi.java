/*
 * Assembles the hog rider's brain. brainProvider supplies the memory and sensor lists. makeBrain
 * installs the shared core, idle and stunned activities from BrainCommons plus a fight activity.
 * updateActivity re-picks the running activity from a fixed priority list. Melee and the
 * ChargeEnemy rush coordinate only through the ABILITY_STATE memory, so that memory must stay
 * registered.
 */
package net.weltavel.scgextra.entity.piglin.piglin_hog_rider;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetFromAttackTargetIfTargetOutOfReach;
import net.minecraft.world.entity.ai.behavior.StopAttackingIfTargetInvalid;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.weltavel.scgextra.entity.Faction;
import net.weltavel.scgextra.entity.ModBrainActivities;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.ModBrainSensors;
import net.weltavel.scgextra.entity.common.brain.AttackLastHurtIfNear;
import net.weltavel.scgextra.entity.common.brain.BrainCommons;
import net.weltavel.scgextra.entity.common.brain.BrainUtils;
import net.weltavel.scgextra.entity.common.brain.BreakBlocksToTarget;
import net.weltavel.scgextra.entity.common.brain.DelayedMeleeAttack;
import net.weltavel.scgextra.entity.piglin.common.Aggro;

public class PiglinHogRiderAi {
    /**
     * Passed with MEMORY_TYPES to Brain.m_21923_ in brainProvider, and adds the mod's extremely
     * long range player sensor to two standard ones.
     */
    private static final ImmutableList<? extends SensorType<? extends Sensor<? super PathfinderMob>>> SENSOR_TYPES = ImmutableList.of(
            SensorType.f_26811_,
            ModBrainSensors.EXTREMELY_LONG_RANGE_PLAYER.get(),
            SensorType.f_26814_
    );

    /**
     * ChargeEnemy demands ABILITY_STATE be registered, and the melee override in initFightActivity
     * tests it, so neither works if it is dropped here.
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
            ModBrainMemories.DELAYED_MELEE.get(),
            ModBrainMemories.STUNNED.get(),
            ModBrainMemories.STUNNED_COOLING_DOWN.get(),
            ModBrainMemories.HEADSHOT_COUNT.get(),
            ModBrainMemories.ABILITY_STATE.get()
    );

    /**
     * The stun duration is read from the static PiglinHogRiderEntity.instance, which must already
     * be set or this call fails. All activities are installed before m_21930_, m_21944_ and
     * m_21962_ are called.
     */
    public static <T extends PathfinderMob> Brain<?> makeBrain(T mob, Brain<T> brain) {
        BrainCommons.initCoreWithStunActivity(brain, PiglinHogRiderEntity.instance.getStunDuration());
        BrainCommons.initIdleActivity(brain);
        BrainCommons.initStunnedActivity(brain);
        initFightActivity(mob, brain);

        brain.m_21930_(ImmutableSet.of(Activity.f_37978_));
        brain.m_21944_(Activity.f_37979_);

        brain.m_21962_();

        return brain;
    }

    public static <T extends PathfinderMob> Brain.Provider<T> brainProvider() {
        return Brain.m_21923_(MEMORY_TYPES, SENSOR_TYPES);
    }

    /**
     * Priority 10, with f_26372_ as the required memory, so no behavior here runs without a
     * target. Invalid or friendly targets are dropped and friendlies are never retaliated against.
     * ChargeEnemy(240, 400) means a 240-call cooldown and a squared range of 400, about 20 blocks.
     */
    public static <T extends PathfinderMob> void initFightActivity(T mob, Brain<T> brain) {
        brain.m_21895_(Activity.f_37988_, 10, ImmutableList.of(
                StopAttackingIfTargetInvalid.m_257990_(e -> !BrainUtils.isTargetStillValidNonFriendlies(mob, e, false)),
                AttackLastHurtIfNear.create((m, e) -> !Faction.isFriendlies(m, e), false),
                SetWalkTargetFromAttackTargetIfTargetOutOfReach.m_257469_(1.0f),
                // Melee attacks are suppressed while an ability (e.g. the charge) is active
                new DelayedMeleeAttack(PiglinHogRiderEntity.MELEE_DAMAGE_DELAY, PiglinHogRiderEntity.MELEE_DURATION, 4f, 20) {
                    @Override
                    protected boolean m_6114_(ServerLevel pLevel, Mob pOwner) {
                        // Adds the ABILITY_STATE absence test to the parent's condition, so melee
                        // cannot begin during a charge or its end span.
                        return super.m_6114_(pLevel, pOwner) && !pOwner.m_6274_().m_21874_(ModBrainMemories.ABILITY_STATE.get());
                    }

                    @Override
                    protected boolean m_6737_(ServerLevel pLevel, Mob pEntity, long pGameTime) {
                        // The same absence test is applied here, so both overridden checks fail
                        // while the memory is present.
                        return super.m_6737_(pLevel, pEntity, pGameTime) && !pEntity.m_6274_().m_21874_(ModBrainMemories.ABILITY_STATE.get());
                    }
                },
                new ChargeEnemy<>(240, 400),
                new Aggro(40),
                new BreakBlocksToTarget(PiglinHogRiderAi::canBreak, 20)

        ), MemoryModuleType.f_26372_);
    }

    /**
     * m_21926_ picks from the list in order STUNNED, f_37991_, f_37988_, f_37979_; the activity is
     * read before and after so a switch can be detected.
     */
    public static void updateActivity(PiglinHogRiderEntity mob) {
        Brain<PiglinHogRiderEntity> brain = mob.m_6274_();
        Activity oldActivity = brain.m_21968_().orElse(null);
        brain.m_21926_(ImmutableList.of(ModBrainActivities.STUNNED.get(), Activity.f_37991_, Activity.f_37988_, Activity.f_37979_));
        Activity  newActivity = brain.m_21968_().orElse(null);
        // Only an actual change into STUNNED or ALERT triggers m_21933_ and m_26573_; staying in
        // the same activity skips both.
        if(oldActivity != newActivity && (newActivity == ModBrainActivities.STUNNED.get() || newActivity == ModBrainActivities.ALERT.get())) {
            brain.m_21933_((ServerLevel) mob.m_9236_(), mob);
            mob.m_21573_().m_26573_();
        }
    }

    /**
     * Block filter for BreakBlocksToTarget, breaking only blocks in one of the three tags.
     */
    private static boolean canBreak(Level level, BlockPos pos) {
        BlockState blockstate = level.m_8055_(pos);
        // Rejected before the tags are checked, so such a block returns false even if it carries a
        // tag.
        if(blockstate.m_60795_())
            return false;
        return blockstate.m_204336_(BlockTags.f_13106_) || blockstate.m_204336_(BlockTags.f_144274_) || blockstate.m_204336_(BlockTags.f_13029_);
    }
}
