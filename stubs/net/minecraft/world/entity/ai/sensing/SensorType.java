// Stand-in for Minecraft's SensorType: makes one sensor per brain; the vanilla sensor types the mod
// names are registered in Forge's sensor registry under minecraft: names.
package net.minecraft.world.entity.ai.sensing;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class SensorType<U extends Sensor<?>> {
    /** NEAREST_LIVING_ENTITIES */
    public static final SensorType<NearestLivingEntitySensor<LivingEntity>> f_26811_ = register("nearest_living_entities", NearestLivingEntitySensor::new);
    /** HURT_BY */
    public static final SensorType<HurtBySensor> f_26814_ = register("hurt_by", HurtBySensor::new);

    private final Supplier<U> factory;

    public SensorType(Supplier<U> factory) {
        this.factory = factory;
    }

    /** create */
    public U m_26827_() {
        return factory.get();
    }

    private static <U extends Sensor<?>> SensorType<U> register(String name, Supplier<U> factory) {
        SensorType<U> type = new SensorType<>(factory);
        ForgeRegistries.SENSOR_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }
}
