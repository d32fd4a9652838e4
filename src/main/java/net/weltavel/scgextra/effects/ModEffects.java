package net.weltavel.scgextra.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's own effects. Effects of the gun mod (lacerated, sulfur poisoning, blinded...) come
 * from its own ModEffects.
 */
public class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "scgextra");

    public static final RegistryObject<MobEffect> STUNNED_EFFECT = MOB_EFFECTS.register("stunned",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 0xC8C8C8) {});

    public static final RegistryObject<MobEffect> INK_EFFECT = MOB_EFFECTS.register("ink",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 0x101010) {});

    public static final RegistryObject<MobEffect> GLOWING_INK_EFFECT = MOB_EFFECTS.register("glowing_ink",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 0x3FD9C2) {});

    public static final RegistryObject<MobEffect> MORTAL = MOB_EFFECTS.register("mortal",
            () -> new MortalMobEffect(MobEffectCategory.HARMFUL, 0x5A1010));

    /**
     * The max health modifier added here carries EFFECT_ID, the id the effect removes on its last
     * tick.
     */
    public static final RegistryObject<MobEffect> ENLIGHTENMENT_HEALTH_BOOST = MOB_EFFECTS.register("enlightenment_health_boost",
            () -> new EnlightenmentHealthBoostMobEffect(MobEffectCategory.BENEFICIAL, 0xF87D23)
                    .m_19472_(Attributes.f_22276_, EnlightenmentHealthBoostMobEffect.EFFECT_ID, 4.0D, AttributeModifier.Operation.ADDITION));
}
