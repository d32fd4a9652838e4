package net.weltavel.scgextra.entity;

import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.weltavel.scgextra.entity.common.brain.CustomGunSensor;
import net.weltavel.scgextra.entity.common.brain.HeldGunSensor;
import net.weltavel.scgextra.entity.common.brain.VarRangePlayerSensor;

/** The mod's own brain sensors. */
public class ModBrainSensors {
    public static final DeferredRegister<SensorType<?>> SENSOR_TYPES = DeferredRegister.create(ForgeRegistries.SENSOR_TYPES, "scgextra");

    /** Players within 48 blocks, for the mobs that fight at middle range. */
    public static final RegistryObject<SensorType<VarRangePlayerSensor>> MEDIUM_RANGE_PLAYER = SENSOR_TYPES.register("medium_range_player",
            () -> new SensorType<>(() -> new VarRangePlayerSensor(48.0D)));

    /** Players within 128 blocks, the follow range of the piglins that use it. */
    public static final RegistryObject<SensorType<VarRangePlayerSensor>> EXTREMELY_LONG_RANGE_PLAYER = SENSOR_TYPES.register("extremely_long_range_player",
            () -> new SensorType<>(() -> new VarRangePlayerSensor(128.0D)));

    /** The gun in the mob's main hand. */
    public static final RegistryObject<SensorType<HeldGunSensor>> HELD_GUN = SENSOR_TYPES.register("held_gun",
            () -> new SensorType<>(HeldGunSensor::new));

    /** The gun a CustomGunHolder carries. */
    public static final RegistryObject<SensorType<CustomGunSensor>> CUSTOM_GUN = SENSOR_TYPES.register("custom_gun",
            () -> new SensorType<>(CustomGunSensor::new));
}
