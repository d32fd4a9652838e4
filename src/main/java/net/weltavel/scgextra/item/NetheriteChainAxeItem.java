/*
 * An axe item that swaps its parent's main-hand attack modifiers for its own damage, speed and
 * reach values, adds extra effects and damage on each hit, and plays a looping GeckoLib animation.
 * The constructor works out the damage baseline, builds the modifier map once and registers the
 * item as a synced animatable, and m_7167_ hands that map out for the main hand. On a hit, m_7579_
 * plays a saw sound, calls hurtEffect for two timed effects, deals a second fixed-damage hit, then
 * costs the stack 2 durability. initializeClient wires in a renderer whose model is named after
 * the item.
 */
package net.weltavel.scgextra.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ForgeMod;
import net.weltavel.scgextra.SCGExtra;
import net.weltavel.scgextra.entity.piglin.piglin_nob.PiglinNobEntity;
import net.weltavel.scgextra.sounds.AsgharianSounds;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

import top.ribs.scguns.init.ModEffects;
import top.ribs.scguns.init.ModTags;

public class NetheriteChainAxeItem extends AxeItem implements HurtEffects, GeoItem {
    /**
     * Constructor damage modifier plus the tier's m_6631_ value; for example, a modifier of 5 and
     * a tier value of 4 give 9, the flat ADDITION amount for attack damage.
     */
    private final float attackDamageBaseline;

    /**
     * Animation cache built from this instance and handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Immutable and built once, so every main-hand query returns the same map.
     */
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    /**
     * Constant identifier, so the reach modifier carries the same UUID on every stack.
     */
    protected static final UUID ENTITY_REACH_UUID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C0F433DB5CF");

    /**
     * One looping clip named "saw", used by the controller registered below.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("saw");

    public NetheriteChainAxeItem(Tier tier, float attackDamageModifier, float attackSpeedModifier, Properties properties) {
        super(tier, attackDamageModifier, attackSpeedModifier, properties);
        this.attackDamageBaseline = attackDamageModifier + tier.m_6631_();

        final ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // Damage and speed reuse the inherited f_41374_ and f_41375_ UUIDs; all three entries use
        // ADDITION, so the reach entry subtracts 2 from the holder's value.
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Tool modifier", this.attackDamageBaseline, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", attackSpeedModifier, AttributeModifier.Operation.ADDITION));
        builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(ENTITY_REACH_UUID, "Tool modifier", -2, AttributeModifier.Operation.ADDITION));
        this.defaultModifiers = builder.build();

        // Called last, once the modifier map is built.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The sound plays only when m_5776_ is false, with a null player argument, volume 1 and
        // pitch 1.
        if(!attacker.m_9236_().m_5776_()) {
            attacker.m_9236_().m_6263_(null, attacker.m_20185_(), attacker.m_20186_(), attacker.m_20189_(),
                AsgharianSounds.ASGHAR_WORKER_SAW.get(), SoundSource.NEUTRAL, 1f, 1f);
        }
        // Effects go on before the extra hit; hurtEffect does its own side checks.
        this.hurtEffect(stack, target, attacker);
        // This fixed 11 is dealt on every hit regardless of tier or attackDamageBaseline. The
        // swing's own hit has just made the target invulnerable, which would cut it to the excess.
        target.f_19802_ = 0;
        target.m_6469_(attacker.m_269291_().m_269333_(attacker), 11f);
        // Piglin Nobs hold the axe in their offhand
        stack.m_41622_(2, attacker, (entity) -> {
            if(entity instanceof PiglinNobEntity) {
                entity.m_21166_(net.minecraft.world.entity.EquipmentSlot.OFFHAND);
            }
            else {
                entity.m_21166_(net.minecraft.world.entity.EquipmentSlot.MAINHAND);
            }
        });
        // Returns true on every call, whatever the steps above did.
        return true;
    }

    @Override
    public void hurtEffect(ItemStack itemStack, LivingEntity entity, LivingEntity attacker) {
        // LACERATED lasts 200 ticks (10 seconds at 20 ticks per second) and is skipped for entity
        // types in CANNOT_BE_LACERATED.
        if(!entity.m_9236_().m_5776_() && !entity.m_6095_().m_204039_(ModTags.Entities.CANNOT_BE_LACERATED)) {
            entity.m_7292_(new MobEffectInstance(ModEffects.LACERATED.get(), 200));
        }
        // No tag exemption here, so every target hit while m_5776_ is false gets this effect for
        // 200 ticks.
        if(!entity.m_9236_().m_5776_()) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200));
        }
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        // Other slots fall back to the parent, so the custom damage, speed and reach values apply
        // only in the main hand.
        return equipmentSlot == EquipmentSlot.MAINHAND ? this.defaultModifiers : super.m_7167_(equipmentSlot);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Sets IDLE on every evaluation and returns CONTINUE, so the loop never stops.
        controllers.add(new AnimationController<GeoItem>(this, "saw", state -> {
            state.setAnimation(IDLE);
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    /**
     * Client-only; DefaultedItemGeoModel resolves the model from the "netherite_chain_axe"
     * resource.
     */
    @OnlyIn(Dist.CLIENT)
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new SimpleCustomRenderer(new GeoItemRenderer<>(new DefaultedItemGeoModel<>(SCGExtra.asResource("netherite_chain_axe")))));
    }
}
