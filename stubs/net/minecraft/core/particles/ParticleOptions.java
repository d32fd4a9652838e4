// Stand-in for Minecraft's ParticleOptions: a particle to show, with its settings.
package net.minecraft.core.particles;

public interface ParticleOptions {
    /** getType */
    ParticleType<?> m_6012_();

    /** writeToString: the particle's name as a command would write it. */
    String m_5942_();
}
