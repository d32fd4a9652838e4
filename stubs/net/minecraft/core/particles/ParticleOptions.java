// Stand-in for Minecraft's ParticleOptions: a particle to show, with its settings.
package net.minecraft.core.particles;

public interface ParticleOptions {
    /** writeToString: the particle's name as a command would write it. */
    String m_5942_();
}
