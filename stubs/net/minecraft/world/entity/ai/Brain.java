// Stand-in for Minecraft's Brain: memories with expiry, sensors, activities with their requirements and
// memories to erase, and behaviours started by priority while their activity is active and ticked
// until they stop.
package net.minecraft.world.entity.ai;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.memory.ExpirableValue;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;

public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Optional<? extends ExpirableValue<?>>> memories = new LinkedHashMap<>();
    private final Map<SensorType<? extends Sensor<? super E>>, Sensor<? super E>> sensors = new LinkedHashMap<>();
    private final Map<Integer, Map<Activity, Set<BehaviorControl<? super E>>>> availableBehaviorsByPriority = new TreeMap<>();
    private Set<Activity> coreActivities = new HashSet<>();
    private final Map<Activity, Set<Pair<MemoryModuleType<?>, MemoryStatus>>> activityRequirements = new LinkedHashMap<>();
    private final Map<Activity, Set<MemoryModuleType<?>>> activityMemoriesToEraseWhenStopped = new LinkedHashMap<>();
    private final Set<Activity> activeActivities = new LinkedHashSet<>();
    private Activity defaultActivity = Activity.f_37979_;

    public Brain(Collection<? extends MemoryModuleType<?>> memoryTypes, Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes) {
        for (MemoryModuleType<?> type : memoryTypes) {
            memories.put(type, Optional.empty());
        }
        for (SensorType<? extends Sensor<? super E>> type : sensorTypes) {
            sensors.put(type, type.m_26827_());
        }
        for (Sensor<? super E> sensor : sensors.values()) {
            for (MemoryModuleType<?> type : sensor.m_7163_()) {
                memories.put(type, Optional.empty());
            }
        }
    }

    /** provider: the memory and sensor types a brain of this kind is made with. */
    public static <E extends LivingEntity> Provider<E> m_21923_(Collection<? extends MemoryModuleType<?>> memoryTypes,
            Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes) {
        return new Provider<>(memoryTypes, sensorTypes);
    }

    /** hasMemoryValue */
    public boolean m_21874_(MemoryModuleType<?> type) {
        return m_21876_(type, MemoryStatus.VALUE_PRESENT);
    }

    public boolean hasMemoryValue(MemoryModuleType<?> type) {
        return m_21874_(type);
    }

    /** eraseMemory */
    public <U> void m_21936_(MemoryModuleType<U> type) {
        setMemoryInternal(type, Optional.empty());
    }

    public <U> void eraseMemory(MemoryModuleType<U> type) {
        m_21936_(type);
    }

    /** setMemory: no expiry; null erases. */
    public <U> void m_21879_(MemoryModuleType<U> type, U value) {
        m_21886_(type, Optional.ofNullable(value));
    }

    /** setMemoryWithExpiry: the memory is erased after ttl brain ticks. */
    public <U> void m_21882_(MemoryModuleType<U> type, U value, long ttl) {
        setMemoryInternal(type, Optional.of(new ExpirableValue<>(value, ttl)));
    }

    /** setMemory from an optional: empty erases. */
    public <U> void m_21886_(MemoryModuleType<U> type, Optional<? extends U> value) {
        setMemoryInternal(type, value.map(ExpirableValue::m_26309_));
    }

    private void setMemoryInternal(MemoryModuleType<?> type, Optional<? extends ExpirableValue<?>> value) {
        if (memories.containsKey(type)) {
            if (value.isPresent() && value.get().m_26319_() instanceof Collection<?> collection && collection.isEmpty()) {
                memories.put(type, Optional.empty());
            } else {
                memories.put(type, value);
            }
        }
    }

    /** getMemory: throws for a memory this brain does not have. */
    @SuppressWarnings("unchecked")
    public <U> Optional<U> m_21952_(MemoryModuleType<U> type) {
        Optional<? extends ExpirableValue<?>> value = memories.get(type);
        if (value == null) {
            throw new IllegalStateException("Unregistered memory fetched: " + type);
        }
        return value.map(v -> (U) v.m_26319_());
    }

    public <U> Optional<U> getMemory(MemoryModuleType<U> type) {
        return m_21952_(type);
    }

    /** getTimeUntilExpiry: ticks left, 0 when absent. */
    public <U> long m_147341_(MemoryModuleType<U> type) {
        Optional<? extends ExpirableValue<?>> value = memories.get(type);
        return value == null ? 0L : value.map(ExpirableValue::m_148192_).orElse(0L);
    }

    public <U> long getTimeUntilExpiry(MemoryModuleType<U> type) {
        return m_147341_(type);
    }

    /** The memories by type, for the console's data command. */
    public Map<MemoryModuleType<?>, Optional<? extends ExpirableValue<?>>> getMemories() {
        return memories;
    }

    /** checkMemory */
    public boolean m_21876_(MemoryModuleType<?> type, MemoryStatus status) {
        Optional<? extends ExpirableValue<?>> value = memories.get(type);
        if (value == null) {
            return false;
        }
        return status == MemoryStatus.REGISTERED
                || status == MemoryStatus.VALUE_PRESENT && value.isPresent()
                || status == MemoryStatus.VALUE_ABSENT && value.isEmpty();
    }

    /** setCoreActivities */
    public void m_21930_(Set<Activity> activities) {
        coreActivities = activities;
    }

    /** getActiveNonCoreActivity */
    public Optional<Activity> m_21968_() {
        for (Activity activity : activeActivities) {
            if (!coreActivities.contains(activity)) {
                return Optional.of(activity);
            }
        }
        return Optional.empty();
    }

    /** useDefaultActivity */
    public void m_21962_() {
        setActiveActivity(defaultActivity);
    }

    /** setActiveActivityToFirstValid: the first activity whose memory requirements hold becomes active. */
    public void m_21926_(List<Activity> activities) {
        for (Activity activity : activities) {
            if (activityRequirementsAreMet(activity)) {
                setActiveActivity(activity);
                break;
            }
        }
    }

    private void setActiveActivity(Activity activity) {
        if (!activeActivities.contains(activity)) {
            for (Activity active : activeActivities) {
                if (active != activity) {
                    Set<MemoryModuleType<?>> toErase = activityMemoriesToEraseWhenStopped.get(active);
                    if (toErase != null) {
                        toErase.forEach(this::m_21936_);
                    }
                }
            }
            activeActivities.clear();
            activeActivities.addAll(coreActivities);
            activeActivities.add(activity);
        }
    }

    private boolean activityRequirementsAreMet(Activity activity) {
        Set<Pair<MemoryModuleType<?>, MemoryStatus>> requirements = activityRequirements.get(activity);
        if (requirements == null) {
            return false;
        }
        for (Pair<MemoryModuleType<?>, MemoryStatus> requirement : requirements) {
            if (!m_21876_(requirement.getFirst(), requirement.getSecond())) {
                return false;
            }
        }
        return true;
    }

    /** setDefaultActivity */
    public void m_21944_(Activity activity) {
        defaultActivity = activity;
    }

    /** addActivity: behaviours get priorities priorityStart, priorityStart + 1, ... in list order. */
    public void m_21891_(Activity activity, int priorityStart, ImmutableList<? extends BehaviorControl<? super E>> tasks) {
        m_21907_(activity, createPriorityPairs(priorityStart, tasks), ImmutableSet.of(), new HashSet<>());
    }

    /** addActivityAndRemoveMemoryWhenStopped: the activity needs the memory and erases it when it stops. */
    public void m_21895_(Activity activity, int priorityStart, ImmutableList<? extends BehaviorControl<? super E>> tasks, MemoryModuleType<?> memory) {
        Set<Pair<MemoryModuleType<?>, MemoryStatus>> requirements = ImmutableSet.of(Pair.of(memory, MemoryStatus.VALUE_PRESENT));
        Set<MemoryModuleType<?>> toErase = ImmutableSet.of(memory);
        m_21907_(activity, createPriorityPairs(priorityStart, tasks), requirements, toErase);
    }

    /** addActivityAndRemoveMemoriesWhenStopped */
    public void m_21907_(Activity activity, ImmutableList<? extends Pair<Integer, ? extends BehaviorControl<? super E>>> tasks,
            Set<Pair<MemoryModuleType<?>, MemoryStatus>> requirements, Set<MemoryModuleType<?>> memoriesToErase) {
        activityRequirements.put(activity, requirements);
        if (!memoriesToErase.isEmpty()) {
            activityMemoriesToEraseWhenStopped.put(activity, memoriesToErase);
        }
        for (Pair<Integer, ? extends BehaviorControl<? super E>> pair : tasks) {
            availableBehaviorsByPriority.computeIfAbsent(pair.getFirst(), p -> new LinkedHashMap<>())
                    .computeIfAbsent(activity, a -> new LinkedHashSet<>()).add(pair.getSecond());
        }
    }

    private ImmutableList<? extends Pair<Integer, ? extends BehaviorControl<? super E>>> createPriorityPairs(int priorityStart,
            ImmutableList<? extends BehaviorControl<? super E>> tasks) {
        int priority = priorityStart;
        ImmutableList.Builder<Pair<Integer, ? extends BehaviorControl<? super E>>> builder = ImmutableList.builder();
        for (BehaviorControl<? super E> task : tasks) {
            builder.add(Pair.of(priority++, task));
        }
        return builder.build();
    }

    /**
     * tick: expired memories are erased (then every timed memory ticks down), sensors scan at their
     * rate, stopped behaviours of active activities try to start in priority order, and every running
     * one ticks, whatever activity is active (or stops: on time-out, or when it can no longer run).
     */
    public void m_21865_(ServerLevel level, E entity) {
        forgetOutdatedMemories();
        for (Sensor<? super E> sensor : sensors.values()) {
            sensor.m_26806_(level, entity);
        }
        long gameTime = level.m_46467_();
        for (Map<Activity, Set<BehaviorControl<? super E>>> byActivity : availableBehaviorsByPriority.values()) {
            for (Map.Entry<Activity, Set<BehaviorControl<? super E>>> entry : byActivity.entrySet()) {
                if (activeActivities.contains(entry.getKey())) {
                    for (BehaviorControl<? super E> behavior : entry.getValue()) {
                        if (behavior.m_22536_() == Behavior.Status.STOPPED) {
                            behavior.m_22554_(level, entity, gameTime);
                        }
                    }
                }
            }
        }
        for (BehaviorControl<? super E> behavior : getRunningBehaviors()) {
            behavior.m_22558_(level, entity, gameTime);
        }
    }

    public void tick(ServerLevel level, E entity) {
        m_21865_(level, entity);
    }

    private void forgetOutdatedMemories() {
        for (Map.Entry<MemoryModuleType<?>, Optional<? extends ExpirableValue<?>>> entry : memories.entrySet()) {
            if (entry.getValue().isPresent()) {
                ExpirableValue<?> value = entry.getValue().get();
                if (value.m_26321_()) {
                    entry.setValue(Optional.empty());
                }
                value.m_26301_();
            }
        }
    }

    /** stopAll: stops every running behaviour. */
    public void m_21933_(ServerLevel level, E entity) {
        long gameTime = entity.m_9236_().m_46467_();
        for (BehaviorControl<? super E> behavior : getRunningBehaviors()) {
            behavior.m_22562_(level, entity, gameTime);
        }
    }

    private List<BehaviorControl<? super E>> getRunningBehaviors() {
        List<BehaviorControl<? super E>> running = new ArrayList<>();
        for (Map<Activity, Set<BehaviorControl<? super E>>> byActivity : availableBehaviorsByPriority.values()) {
            for (Set<BehaviorControl<? super E>> behaviors : byActivity.values()) {
                for (BehaviorControl<? super E> behavior : behaviors) {
                    if (behavior.m_22536_() == Behavior.Status.RUNNING) {
                        running.add(behavior);
                    }
                }
            }
        }
        return running;
    }

    /** Stand-in for Brain.Provider: makes brains with the given memories and sensors. */
    public static final class Provider<E extends LivingEntity> {
        private final Collection<? extends MemoryModuleType<?>> memoryTypes;
        private final Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes;

        Provider(Collection<? extends MemoryModuleType<?>> memoryTypes, Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes) {
            this.memoryTypes = memoryTypes;
            this.sensorTypes = sensorTypes;
        }

        /** makeBrain: a fresh brain; no memories are saved here, so the data adds none. */
        public Brain<E> m_22073_(Dynamic<?> data) {
            // Minecraft's provider decodes saved memories from this data through the brain's
            // codec; this one ignores the argument and always starts empty.
            return new Brain<>(memoryTypes, sensorTypes);
        }

        public Brain<E> makeBrain(Dynamic<?> data) {
            return m_22073_(data);
        }
    }
}
