/*
 * Declares the brain memory types that the mod's behaviors and sensors share through a mob's
 * brain. Every type goes through the helper at the end, so they all register the same way. A
 * behavior reaches a memory through these RegistryObjects, so their get() works only after the
 * register has been filled from the mod bus.
 */
package net.weltavel.scgextra.entity;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.weltavel.scgextra.entity.common.brain.FlyDirectTarget;
import net.weltavel.scgextra.entity.common.gun.SimulatedGun;

/** The mod's own brain memories; none of them is saved with the entity. */
public class ModBrainMemories {
    public static final DeferredRegister<MemoryModuleType<?>> MEMORY_TYPES = DeferredRegister.create(ForgeRegistries.MEMORY_MODULE_TYPES, "scgextra");

    /** Ticks spent aiming at the target; negative after a shot. */
    public static final RegistryObject<MemoryModuleType<Integer>> AIM_TICKS = register("aim_ticks");
    /**
     * CogTrenchbleederShootTarget requires this memory to be present and ticks the gun's fire
     * logic with it every tick.
     */
    public static final RegistryObject<MemoryModuleType<SimulatedGun>> SIMULATED_GUN = register("simulated_gun");
    public static final RegistryObject<MemoryModuleType<Float>> WEAPON_IDEAL_RANGE = register("weapon_ideal_range");
    public static final RegistryObject<MemoryModuleType<Float>> WEAPON_MAX_RANGE = register("weapon_max_range");
    /** The game time a delayed melee hit lands at. */
    public static final RegistryObject<MemoryModuleType<Long>> DELAYED_MELEE = register("delayed_melee");
    /**
     * Holds the id of the running ability with its start and end game times. Code can then tell
     * whether the ability is still running by comparing those times with the current game time.
     */
    public static final RegistryObject<MemoryModuleType<AbilityState>> ABILITY_STATE = register("ability_state");
    public static final RegistryObject<MemoryModuleType<Boolean>> STUNNED = register("stunned");
    public static final RegistryObject<MemoryModuleType<Boolean>> STUNNED_COOLING_DOWN = register("stunned_cooling_down");
    public static final RegistryObject<MemoryModuleType<Integer>> SHOCK_CELL_COUNT = register("shock_cell_count");
    public static final RegistryObject<MemoryModuleType<Integer>> HEADSHOT_COUNT = register("headshot_count");
    public static final RegistryObject<MemoryModuleType<List<LivingEntity>>> TO_ALERT = register("to_alert");
    public static final RegistryObject<MemoryModuleType<FlyDirectTarget>> FLY_DIRECT_TARGET = register("fly_direct_target");
    public static final RegistryObject<MemoryModuleType<Long>> NET_TICKS = register("net_ticks");
    public static final RegistryObject<MemoryModuleType<Long>> ATTACK_RUN_FOR = register("attack_run_for");

    /**
     * The type parameter U lets each field take its value type from its own declaration. The empty
     * Optional is the codec slot, which leaves the memory with nothing to save it by. Each call
     * adds a new entry under the given name, so a repeated name would clash in the register.
     */
    private static <U> RegistryObject<MemoryModuleType<U>> register(String name) {
        return MEMORY_TYPES.register(name, () -> new MemoryModuleType<>(Optional.empty()));
    }
}
