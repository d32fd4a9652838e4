package net.weltavel.scgextra.entity.common.brain;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.weltavel.scgextra.entity.Faction;

/**
 * Helpers for building brains and for picking and checking attack targets. Targets are never
 * Faction.isFriendlies with the mob.
 */
public final class BrainUtils {

    private BrainUtils() {
    }

    /**
     * Pairs each behaviour with its priority, start for the first and one more for each next one,
     * as Brain does for the lists it is given with a starting priority. The list may hold
     * behaviours of a generic class made without type arguments (new Slam(...)); each is taken as
     * a behaviour of the brain's entity.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <E extends LivingEntity> ImmutableList<? extends Pair<Integer, ? extends BehaviorControl<? super E>>> createPriorityPairs(
            int start, ImmutableList<? extends BehaviorControl> behaviours) {
        ImmutableList.Builder<Pair<Integer, ? extends BehaviorControl<? super E>>> pairs = ImmutableList.builder();
        int priority = start;
        for (BehaviorControl behaviour : behaviours) {
            pairs.add(Pair.of(priority++, (BehaviorControl<? super E>) behaviour));
        }
        return pairs.build();
    }

    /**
     * True while the mob may keep attacking target: it is alive, attackable and not a friendly,
     * and, when needsLineOfSight is set, in the mob's sight.
     */
    public static boolean isTargetStillValidNonFriendlies(Mob mob, LivingEntity target, boolean needsLineOfSight) {
        return target.m_6084_() && mob.m_6779_(target) && !Faction.isFriendlies(mob, target)
                && (!needsLineOfSight || mob.m_142582_(target));
    }

    /**
     * Gives entity target as its attack target: in the brain when the brain has the memory,
     * otherwise through the mob's own target.
     */
    public static void setTarget(LivingEntity entity, LivingEntity target) {
        Brain<?> brain = entity.m_6274_();
        if (brain.m_21876_(MemoryModuleType.f_26372_, MemoryStatus.REGISTERED)) {
            brain.m_21879_(MemoryModuleType.f_26372_, target);
            brain.m_21936_(MemoryModuleType.f_26326_);
        } else if (entity instanceof Mob mob) {
            mob.m_6710_(target);
        }
    }

    /** The last entity that hurt the mob, unless it is a friendly. */
    public static Optional<? extends LivingEntity> getHurtByNonFriendlies(Mob mob) {
        return mob.m_6274_().m_21952_(MemoryModuleType.f_26382_).filter(attacker -> !Faction.isFriendlies(mob, attacker));
    }

    /** The nearest player the mob can see and attack. */
    public static Optional<? extends LivingEntity> findNearestVisibleAttackablePlayer(Mob mob) {
        return mob.m_6274_().m_21952_(MemoryModuleType.f_148206_);
    }

    /** The nearest visible entity of an enemy faction. */
    public static Optional<? extends LivingEntity> findNearestAttackableFactionEnemy(Mob mob) {
        return mob.m_6274_().m_21952_(MemoryModuleType.f_148205_)
                .flatMap(visible -> visible.m_186116_(entity -> Faction.isEnemies(mob, entity)));
    }
}
