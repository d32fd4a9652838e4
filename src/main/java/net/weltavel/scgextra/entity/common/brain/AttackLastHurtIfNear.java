/*
 * Builds a brain behavior that may replace a mob's attack target with the entity recorded as
 * having hurt it. The hurter must differ from the current target, be attackable by the mob and
 * pass the caller's predicate; after that, player preference and squared distance decide. Every
 * switch goes through setAttackTarget, which lets a Forge target-change event cancel or alter the
 * new target and erases the memory held by lastReachAcc.
 */
package net.weltavel.scgextra.entity.common.brain;

import java.util.function.BiPredicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.behavior.declarative.MemoryAccessor;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

/**
 * Switches the attack target to the entity that last hurt the mob when it is closer than the current target,
 * optionally preferring players over other entities.
 */
public class AttackLastHurtIfNear {

    /**
     * Overload whose predicate accepts every hurter, leaving only the attackability, player and
     * distance checks.
     */
    public static <E extends Mob> BehaviorControl<E> create(boolean prioritizePlayers) {
        return create(((mob, target) -> true), prioritizePlayers);
    }

    public static <E extends Mob> BehaviorControl<E> create(BiPredicate<E, LivingEntity> shouldAttack, boolean prioritizePlayers) {
        return BehaviorBuilder.m_258034_(builder -> {
            // lastReachAcc is erased whenever the target switches, in setAttackTarget.
            return builder.group(builder.m_257495_(MemoryModuleType.f_26372_), builder.m_257495_(MemoryModuleType.f_26382_), builder.m_257492_(MemoryModuleType.f_26326_)).apply(builder, (targetAcc, hurtByAcc, lastReachAcc) -> {
                return (level, mob, gameTime) -> {
                    LivingEntity hurter = builder.m_258051_(hurtByAcc);
                    LivingEntity target = builder.m_258051_(targetAcc);
                    if (hurter == target) {
                        return false;
                    } else if (!mob.m_6779_(hurter)) {
                        return false;
                    } else if (!shouldAttack.test(mob, hurter)) {
                        return false;
                    } else if (prioritizePlayers && target instanceof Player && !(hurter instanceof Player)) {
                        return false;
                    } else if (prioritizePlayers && !(target instanceof Player) && hurter instanceof Player) {
                        return setAttackTarget(mob, hurter, targetAcc, lastReachAcc);
                    } else if (mob.m_20280_(hurter) < mob.m_20280_(target)) {
                        return setAttackTarget(mob, hurter, targetAcc, lastReachAcc);
                    }
                    return false;
                };
            });
        });
    }

    private static boolean setAttackTarget(Mob mob, LivingEntity newTarget, MemoryAccessor<?, LivingEntity> targetAcc, MemoryAccessor<?, ?> lastReachAcc) {
        // The event's new target is stored rather than newTarget, so a listener can redirect the
        // switch. A canceled event leaves both memories unchanged and makes the behavior report
        // false.
        LivingChangeTargetEvent event = ForgeHooks.onLivingChangeTarget(mob, newTarget, LivingChangeTargetEvent.LivingTargetType.BEHAVIOR_TARGET);
        if (event.isCanceled()) {
            return false;
        }
        targetAcc.m_257512_(event.getNewTarget());
        lastReachAcc.m_257971_();
        return true;
    }
}
