package net.weltavel.scgextra.entity.common;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import net.minecraftforge.network.PacketDistributor;

/**
 * Helpers shared by the mod's mobs.
 */
public final class MobUtil {
    private MobUtil() {
    }

    /**
     * Minecraft's death handling with the death animation's length in place of its 20 ticks: the
     * body is removed, with the death poof, once deathTicks ticks have passed since death.
     */
    public static void tickDeath(LivingEntity entity, int deathTicks) {
        ++entity.f_20919_;
        if (entity.f_20919_ >= deathTicks && !entity.m_9236_().m_5776_() && !entity.m_213877_()) {
            entity.m_9236_().m_7605_(entity, (byte) 60);
            entity.m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    /** The place around this entity that the players who should get its messages stand in. */
    public static PacketDistributor.TargetPoint levelLocationFromEntity(Entity entity) {
        return new PacketDistributor.TargetPoint(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 64.0D * 64.0D, entity.m_9236_().m_46472_());
    }
}
