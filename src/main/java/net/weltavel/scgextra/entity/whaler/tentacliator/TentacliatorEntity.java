/*
 * Defines an amphibious monster whose AI is a brain from TentacliatorAi and whose look comes from
 * GeckoLib controllers plus a synced integer texture variant. The variant is rolled at spawn, kept
 * in synced entity data, saved and loaded under the "variant" tag, and read back by isGlowing and
 * by TentacliatorModel for its texture. Each AI step ticks the brain, runs the BrainCommons
 * updates, and turns the body to match the head while AIM_TICKS is above 5.
 */
package net.weltavel.scgextra.entity.whaler.tentacliator;

import com.mojang.serialization.Dynamic;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.VariantHolder;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.fluids.FluidType;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.EquippedEntity;
import net.weltavel.scgextra.entity.common.Gunner;
import net.weltavel.scgextra.entity.common.brain.BrainCommons;
import net.weltavel.scgextra.entity.whaler.SwimWalkMoveControl;
import net.weltavel.scgextra.sounds.WhalerSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TentacliatorEntity extends EquippedEntity implements GeoEntity, Gunner, VariantHolder<Integer> {
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation SHOOT = RawAnimation.begin().thenPlay("shoot");
    private static final RawAnimation INK_SPLASH = RawAnimation.begin().thenPlay("ink_splash");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");
    private static final RawAnimation SWIM = RawAnimation.begin().thenLoop("swim");

    /**
     * Integer key for the texture variant, kept in synced data so client and server see the same
     * value; written by m_28464_, read by m_28554_, and registered with a default of 1 in m_8097_.
     */
    private static final EntityDataAccessor<Integer> TEXTURE_VARIANT = SynchedEntityData.m_135353_(TentacliatorEntity.class, EntityDataSerializers.f_135028_);
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    public TentacliatorEntity(EntityType<? extends Monster> entity, Level world) {
        super(entity, world);
        // Passes 0 for BlockPathTypes.WATER via m_21441_, paired with the AmphibiousPathNavigation
        // from m_6037_ and the SwimWalkMoveControl set next.
        this.m_21441_(BlockPathTypes.WATER, 0f);
        this.f_21342_ = new SwimWalkMoveControl(this, 1.5f, false);
    }

    @Override
    protected PathNavigation m_6037_(Level world) {
        return new AmphibiousPathNavigation(this, world);
    }

    @Override
    public @Nullable SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficultyInstance, MobSpawnType reason, @org.jetbrains.annotations.Nullable SpawnGroupData entityData, @org.jetbrains.annotations.Nullable CompoundTag entityNBT) {
        // Variant 1 is common, variant 2 (glowing) is the rare one
        float rand = this.m_217043_().m_188501_();
        // A roll below 0.8 picks variant 1 and anything from 0.8 up picks 2, so 0.75 gives 1 and
        // 0.93 gives 2.
        this.m_28464_(rand < 0.8f ? 1 : 2);
        return super.m_6518_(world, difficultyInstance, reason, entityData, entityNBT);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22277_, 35D)
                .m_22268_(Attributes.f_22279_, 0.23F)
                .m_22268_(Attributes.f_22281_, 3F)
                .m_22268_(Attributes.f_22284_, 8F)
                .m_22268_(Attributes.f_22276_, 60d);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Loops SWIM while moving if m_20069_ is true and WALK if not, and loops IDLE when still;
        // the 3 is the transition length in ticks and this controller never stops.
        controllers.add(new AnimationController<>(this, "controller", 3, state -> {
            if(state.isMoving()) {
                state.setAndContinue(state.getAnimatable().m_20069_() ? SWIM : WALK);
            } else {
                state.setAndContinue(IDLE);
            }
            return PlayState.CONTINUE;
        }));
        // Plays DEATH and holds its last frame while m_21224_ is true; otherwise this controller
        // stops.
        controllers.add(new AnimationController<>(this, "death", 2, state -> {
            if (state.getAnimatable().m_21224_()) {
                return state.setAndContinue(DEATH);
            } else {
                return PlayState.STOP;
            }
        }));
        // Sets no animation of its own and keeps running, so it shows "shoot" or "ink_splash" only
        // when one is triggered through triggerAnim under this controller's name, "attack".
        controllers.add(new AnimationController<>(this, "attack", 0, state -> {
            return PlayState.CONTINUE;
        }).triggerableAnim("shoot", SHOOT).triggerableAnim("ink_splash", INK_SPLASH));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    @Override
    public void m_28464_(Integer variant) {
        this.f_19804_.m_135381_(TEXTURE_VARIANT, variant);
    }

    @Override
    public Integer m_28554_() {
        return f_19804_.m_135370_(TEXTURE_VARIANT);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the variant key with 1 as its default, so an entity that never goes through
        // the spawn roll still has variant 1.
        this.f_19804_.m_135372_(TEXTURE_VARIANT, 1);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // Stores the variant under "variant" so the rolled look survives a reload; m_7378_ reads
        // the same key back.
        pCompound.m_128405_("variant", this.f_19804_.m_135370_(TEXTURE_VARIANT));
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.f_19804_.m_135381_(TEXTURE_VARIANT, pCompound.m_128451_("variant"));
    }

    @Override
    public boolean canDrownInFluidType(FluidType type) {
        return false;
    }

    @Override
    public boolean m_21526_() {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Brain<?> m_8075_(Dynamic<?> dynamic) {
        // Builds the brain by decoding the dynamic with the provider from m_5490_ and passing the
        // result to TentacliatorAi.makeBrain.
        return TentacliatorAi.makeBrain(this, this.m_5490_().m_22073_(dynamic));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Brain<TentacliatorEntity> m_6274_() {
        // Narrows the inherited brain type so AI code gets Brain<TentacliatorEntity>; the cast
        // relies on m_8075_ building the brain.
        return (Brain<TentacliatorEntity>) super.m_6274_();
    }

    @Override
    protected Brain.Provider<TentacliatorEntity> m_5490_() {
        return TentacliatorAi.brainProvider();
    }

    @Override
    protected void m_8024_() {
        // m_6180_ and m_7238_ wrap the brain work under the label "facBluecoatBrain"; nothing
        // between them returns early, so each open is matched by a close.
        this.m_9236_().m_46473_().m_6180_("facBluecoatBrain");
        // Casts the level to ServerLevel, so this step has to run only on the server side.
        this.m_6274_().m_21865_((ServerLevel) this.m_9236_(), this);
        BrainCommons.updateActivity(this);
        BrainCommons.updateMaxRangeAggressive(this);
        // While aiming, keep the body turned the same way as the head
        if (this.m_6274_().m_21952_(ModBrainMemories.AIM_TICKS.get()).filter(aim -> aim > 5).isPresent()) {
            this.m_5618_(this.m_6080_());
        }
        this.m_9236_().m_46473_().m_7238_();
        super.m_8024_();
    }

    @Override
    public boolean isGlowing() {
        // Only variant 2 glows; any other stored value, including 1, counts as not glowing.
        return this.m_28554_() == 2;
    }

    @Override
    public boolean m_6063_() {
        return false;
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21644_;
    }
    @Override
    protected SoundEvent m_7515_() {
        return WhalerSounds.TENTACLIATOR_IDLE.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return WhalerSounds.TENTACLIATOR_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return WhalerSounds.TENTACLIATOR_DEATH.get();
    }
}
