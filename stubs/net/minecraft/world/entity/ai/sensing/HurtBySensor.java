// Stand-in for Minecraft's HurtBySensor: remembers the last damage source and the living entity behind it.
package net.minecraft.world.entity.ai.sensing;

import java.util.Set;

import com.google.common.collect.ImmutableSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class HurtBySensor extends Sensor<LivingEntity> {
    @Override
    public Set<MemoryModuleType<?>> m_7163_() {
        return ImmutableSet.of(MemoryModuleType.f_26381_, MemoryModuleType.f_26382_);
    }

    @Override
    protected void m_5578_(ServerLevel level, LivingEntity entity) {
        Brain<?> brain = entity.m_6274_();
        DamageSource source = entity.m_21225_();
        if (source != null) {
            brain.m_21879_(MemoryModuleType.f_26381_, source);
            if (source.m_7639_() instanceof LivingEntity attacker) {
                brain.m_21879_(MemoryModuleType.f_26382_, attacker);
            }
        } else {
            brain.m_21936_(MemoryModuleType.f_26381_);
        }
        brain.m_21952_(MemoryModuleType.f_26382_).ifPresent(attacker -> {
            if (!attacker.m_6084_() || attacker.m_9236_() != level) {
                brain.m_21936_(MemoryModuleType.f_26382_);
            }
        });
    }
}
