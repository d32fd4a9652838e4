// Stand-in for Minecraft's ParticleTypes: the vanilla particles the code shows, registered under
// minecraft: names.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleTypes {
    /** SOUL_FIRE_FLAME */
    public static final SimpleParticleType f_123745_ = register("soul_fire_flame", false);
    /** SMOKE */
    public static final SimpleParticleType f_123762_ = register("smoke", false);
    /** SPLASH */
    public static final SimpleParticleType f_123769_ = register("splash", false);
    /** CAMPFIRE_SIGNAL_SMOKE */
    public static final SimpleParticleType f_123777_ = register("campfire_signal_smoke", true);
    /** CLOUD */
    public static final SimpleParticleType f_123796_ = register("cloud", false);
    /** CRIT */
    public static final SimpleParticleType f_123797_ = register("crit", false);
    /** DRIPPING_WATER? (the ink projectile's trail) */
    public static final SimpleParticleType f_123803_ = register("dripping_water", false);
    /** ELECTRIC_SPARK? (the anomaly's beam) */
    public static final SimpleParticleType f_175830_ = register("electric_spark", true);

    private static SimpleParticleType register(String name, boolean overrideLimiter) {
        SimpleParticleType type = new SimpleParticleType(overrideLimiter);
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation(name), type);
        return type;
    }
}
