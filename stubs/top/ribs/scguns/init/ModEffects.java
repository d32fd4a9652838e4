// Stand-in for the gun mod's ModEffects: the effects the mod names, under "scguns".
package top.ribs.scguns.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "scguns");

    /** Bleeding: 1 damage every 40 ticks, halved per amplifier level; it can kill. */
    public static final RegistryObject<MobEffect> LACERATED = EFFECTS.register("lacerated",
            () -> new DamageOverTime(0x8A0303, 40, false));
    /** Like poison: 1 damage every 25 ticks, halved per amplifier level; it stops at 1 health. */
    public static final RegistryObject<MobEffect> SULFUR_POISONING = EFFECTS.register("sulfur_poisoning",
            () -> new DamageOverTime(0xC8B41E, 25, true));
    /** Left by a flash grenade; it only darkens a player's screen. */
    public static final RegistryObject<MobEffect> BLINDED = EFFECTS.register("blinded",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 0xFFFFFF) { });
    /** Left by a stun grenade; it only mutes a player's sounds. */
    public static final RegistryObject<MobEffect> DEAFENED = EFFECTS.register("deafened",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 0x444444) { });

    private static class DamageOverTime extends MobEffect {
        private final int interval;
        private final boolean spareLastHealth;

        DamageOverTime(int color, int interval, boolean spareLastHealth) {
            super(MobEffectCategory.HARMFUL, color);
            this.interval = interval;
            this.spareLastHealth = spareLastHealth;
        }

        @Override
        public boolean m_6584_(int duration, int amplifier) {
            int every = interval >> amplifier;
            return every <= 0 || duration % every == 0;
        }

        @Override
        public void m_6742_(LivingEntity entity, int amplifier) {
            if (!spareLastHealth || entity.m_21223_() > 1.0F) {
                entity.m_6469_(entity.m_269291_().m_269264_(), 1.0F);
            }
        }
    }
}
