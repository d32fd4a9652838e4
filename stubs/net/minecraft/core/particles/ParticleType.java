// Stand-in for Minecraft's ParticleType: a kind of particle.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
    /** overrideLimiter: whether the particle shows even when the client limits particles (no limit here). */
    protected ParticleType(boolean overrideLimiter) {
    }
}
