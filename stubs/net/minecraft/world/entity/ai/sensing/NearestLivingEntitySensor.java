// Stand-in for Minecraft's NearestLivingEntitySensor: living entities within 16 blocks, nearest first,
// and the visible ones among them.
package net.minecraft.world.entity.ai.sensing;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import com.google.common.collect.ImmutableSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities;
import net.minecraft.world.phys.AABB;

public class NearestLivingEntitySensor<T extends LivingEntity> extends Sensor<T> {
    @Override
    protected void m_5578_(ServerLevel level, T entity) {
        AABB box = entity.m_20191_().m_82377_(16.0D, 16.0D, 16.0D);
        List<LivingEntity> list = new ArrayList<>(level.m_6443_(LivingEntity.class, box, e -> e != entity && e.m_6084_()));
        list.sort(Comparator.comparingDouble(entity::m_20280_));
        Brain<?> brain = entity.m_6274_();
        brain.m_21879_(MemoryModuleType.f_148204_, list);
        brain.m_21879_(MemoryModuleType.f_148205_, new NearestVisibleLivingEntities(entity, list));
    }

    @Override
    public Set<MemoryModuleType<?>> m_7163_() {
        return ImmutableSet.of(MemoryModuleType.f_148204_, MemoryModuleType.f_148205_);
    }
}
