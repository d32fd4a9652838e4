// Stand-in for the gun mod's ModParticleTypes: the particle types the mod names, under "scguns".
package top.ribs.scguns.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticleTypes {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "scguns");

    public static final RegistryObject<SimpleParticleType> SOUL_FIREBALL = PARTICLE_TYPES.register("soul_fireball",
            () -> new SimpleParticleType(false));
}
