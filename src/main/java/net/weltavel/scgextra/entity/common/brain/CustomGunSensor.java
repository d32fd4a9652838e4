/*
 * Reads the gun from a CustomGunHolder on each sense and writes it into the same three memories
 * that HeldGunSensor uses.
 */
package net.weltavel.scgextra.entity.common.brain;

import java.util.Optional;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.weltavel.scgextra.entity.common.gun.CustomGunHolder;

/**
 * Senses the gun a CustomGunHolder carries, as HeldGunSensor does for a held gun.
 */
public class CustomGunSensor extends Sensor<LivingEntity> {
    @Override
    protected void m_5578_(ServerLevel level, LivingEntity entity) {
        // A mob that is not a CustomGunHolder, or whose getCustomGun returns null, gets an empty
        // gun, which erases all three memories.
        HeldGunSensor.setGunMemories(entity.m_6274_(),
                entity instanceof CustomGunHolder holder ? Optional.ofNullable(holder.getCustomGun()) : Optional.empty());
    }

    @Override
    public Set<MemoryModuleType<?>> m_7163_() {
        return HeldGunSensor.gunMemories();
    }
}
