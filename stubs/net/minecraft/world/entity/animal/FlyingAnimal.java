// Stand-in for Minecraft's FlyingAnimal: a mob that may be flying.
package net.minecraft.world.entity.animal;

public interface FlyingAnimal {
    /** isFlying */
    boolean m_29443_();
}
