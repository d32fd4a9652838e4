// Stand-in for Minecraft's RunOne: tries its behaviours in a weighted random order and runs the first
// that starts, until it stops.
package net.minecraft.world.entity.ai.behavior;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.util.Pair;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public class RunOne<E extends LivingEntity> implements BehaviorControl<E> {
    private final Map<MemoryModuleType<?>, MemoryStatus> entryCondition;
    private final List<Pair<? extends BehaviorControl<? super E>, Integer>> entries;
    private Behavior.Status status = Behavior.Status.STOPPED;

    public RunOne(List<Pair<? extends BehaviorControl<? super E>, Integer>> entries) {
        this(ImmutableMap.of(), entries);
    }

    public RunOne(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, List<Pair<? extends BehaviorControl<? super E>, Integer>> entries) {
        this.entryCondition = entryCondition;
        this.entries = entries;
    }

    @Override
    public Behavior.Status m_22536_() {
        return status;
    }

    @Override
    public boolean m_22554_(ServerLevel level, E entity, long gameTime) {
        for (Map.Entry<MemoryModuleType<?>, MemoryStatus> entry : entryCondition.entrySet()) {
            if (!entity.m_6274_().m_21876_(entry.getKey(), entry.getValue())) {
                return false;
            }
        }
        status = Behavior.Status.RUNNING;
        // Weighted shuffle: a higher weight tends to come first (score -u^(1/weight), lowest first).
        List<Pair<BehaviorControl<? super E>, Double>> order = new ArrayList<>();
        for (Pair<? extends BehaviorControl<? super E>, Integer> entry : entries) {
            // Draws from the entity's random source, unlike Minecraft's shuffled weighted list,
            // which keeps its own random source.
            double score = -Math.pow(entity.m_217043_().m_188501_(), 1.0D / entry.getSecond());
            order.add(Pair.of(entry.getFirst(), score));
        }
        order.sort(Comparator.comparingDouble(Pair::getSecond));
        for (Pair<BehaviorControl<? super E>, Double> candidate : order) {
            if (candidate.getFirst().m_22536_() == Behavior.Status.STOPPED && candidate.getFirst().m_22554_(level, entity, gameTime)) {
                break;
            }
        }
        return true;
    }

    @Override
    public void m_22558_(ServerLevel level, E entity, long gameTime) {
        boolean anyRunning = false;
        for (Pair<? extends BehaviorControl<? super E>, Integer> entry : entries) {
            if (entry.getFirst().m_22536_() == Behavior.Status.RUNNING) {
                entry.getFirst().m_22558_(level, entity, gameTime);
                anyRunning |= entry.getFirst().m_22536_() == Behavior.Status.RUNNING;
            }
        }
        if (!anyRunning) {
            m_22562_(level, entity, gameTime);
        }
    }

    @Override
    public void m_22562_(ServerLevel level, E entity, long gameTime) {
        status = Behavior.Status.STOPPED;
        for (Pair<? extends BehaviorControl<? super E>, Integer> entry : entries) {
            if (entry.getFirst().m_22536_() == Behavior.Status.RUNNING) {
                entry.getFirst().m_22562_(level, entity, gameTime);
            }
        }
    }

    @Override
    public String toString() {
        return "RunOne";
    }
}
