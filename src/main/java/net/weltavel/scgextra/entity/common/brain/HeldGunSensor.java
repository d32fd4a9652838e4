/*
 * Keeps one SimulatedGun per sensor for the stack in the main hand and publishes it, with its
 * ideal and maximum range, as brain memories. CustomGunSensor reuses setGunMemories and
 * gunMemories, so both sensors fill and declare the same set.
 */
package net.weltavel.scgextra.entity.common.brain;

import java.util.Optional;
import java.util.Set;

import com.google.common.collect.ImmutableSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.item.ItemStack;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.gun.SimulatedGun;

import top.ribs.scguns.item.GunItem;

/**
 * Senses the gun in the mob's main hand: its SimulatedGun, kept while the same stack is held so
 * its cooldown and magazine carry on, and its ranges. Without a gun the three memories are erased.
 */
public class HeldGunSensor extends Sensor<LivingEntity> {
    /**
     * Compared by reference, so a different stack object, even an equal one, gets a new
     * SimulatedGun with fresh state.
     */
    private ItemStack sensedStack = ItemStack.f_41583_;
    private SimulatedGun gun;

    @Override
    protected void m_5578_(ServerLevel level, LivingEntity entity) {
        ItemStack stack = entity.m_21205_();
        if (!(stack.m_41720_() instanceof GunItem)) {
            sensedStack = ItemStack.f_41583_;
            // Null makes Optional.ofNullable empty below, which erases all three memories.
            gun = null;
        } else if (stack != sensedStack) {
            sensedStack = stack;
            gun = new SimulatedGun(stack);
        }
        // Written on every sense, even when nothing changed.
        setGunMemories(entity.m_6274_(), Optional.ofNullable(gun));
    }

    /**
     * Both ranges come from the gun itself, so an empty gun leaves all three memories empty
     * together.
     */
    static void setGunMemories(Brain<?> brain, Optional<SimulatedGun> gun) {
        brain.m_21886_(ModBrainMemories.SIMULATED_GUN.get(), gun);
        brain.m_21886_(ModBrainMemories.WEAPON_IDEAL_RANGE.get(), gun.map(SimulatedGun::getIdealRange));
        brain.m_21886_(ModBrainMemories.WEAPON_MAX_RANGE.get(), gun.map(SimulatedGun::getMaxRange));
    }

    @Override
    public Set<MemoryModuleType<?>> m_7163_() {
        return gunMemories();
    }

    /**
     * The memories that both gun sensors declare they write.
     */
    static Set<MemoryModuleType<?>> gunMemories() {
        return ImmutableSet.of(ModBrainMemories.SIMULATED_GUN.get(), ModBrainMemories.WEAPON_IDEAL_RANGE.get(),
                ModBrainMemories.WEAPON_MAX_RANGE.get());
    }
}
