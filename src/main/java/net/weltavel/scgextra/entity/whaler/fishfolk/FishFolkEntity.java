/*
 * Defines an amphibious, gun-using monster with three texture variants. A variant is rolled at
 * spawn, synced through TEXTURE_VARIANT and saved under "variant". Its brain comes from FishFolkAi
 * and is ticked on the server, followed by BrainCommons activity and aiming updates. GeckoLib
 * controllers choose aim, swim, walk or idle loops, and a separate controller holds the death
 * pose.
 */
package net.weltavel.scgextra.entity.whaler.fishfolk;

import com.mojang.serialization.Dynamic;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.EquippedEntity;
import net.weltavel.scgextra.entity.common.Gunner;
import net.weltavel.scgextra.entity.common.brain.BrainCommons;
import net.weltavel.scgextra.entity.common.gun.SimulatedGun;
import net.weltavel.scgextra.entity.whaler.SwimWalkMoveControl;
import net.weltavel.scgextra.sounds.WhalerSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class FishFolkEntity extends EquippedEntity implements GeoEntity, Gunner, VariantHolder<Integer> {

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation SWIM = RawAnimation.begin().thenLoop("swim");
    private static final RawAnimation AIM = RawAnimation.begin().thenLoop("aim");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");
    /**
     * Holds the variant number that FishFolkModel puts into the texture path. It starts at 1 and
     * is set to 1, 2 or 3 at spawn.
     */
    private static final EntityDataAccessor<Integer> TEXTURE_VARIANT = SynchedEntityData.m_135353_(FishFolkEntity.class, EntityDataSerializers.f_135028_);

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    public FishFolkEntity(EntityType<? extends Monster> entity, Level level) {
        super(entity, level);
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
        // Replaces the inherited move control; together with the AmphibiousPathNavigation from
        // m_6037_ it covers movement on land and in water.
        this.f_21342_ = new SwimWalkMoveControl(this, 1.5f, false);
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @org.jetbrains.annotations.Nullable CompoundTag dataTag) {
        float rand = this.m_217043_().m_188501_();
        // The roll maps below 0.45 to variant 1, 0.45 up to below 0.9 to variant 2, and 0.9 or
        // more to variant 3. For example, 0.62 gives 2.
        m_28464_(rand < 0.45F ? 1 : rand < 0.9F ? 2 : 3);
        return super.m_6518_(level, difficulty, reason, spawnData, dataTag);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22277_, 35.0D)
                .m_22268_(Attributes.f_22279_, 0.23F)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22284_, 4.0D)
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22266_(Attributes.f_22287_);
    }

    @Override
    protected Brain<?> m_8075_(Dynamic<?> dynamic) {
        // The provider from m_5490_ rebuilds the saved memories from dynamic, then makeBrain adds
        // the activities to that same brain.
        return FishFolkAi.makeBrain(this, this.m_5490_().m_22073_(dynamic));
    }

    @Override
    public Brain<FishFolkEntity> m_6274_() {
        // This is an unchecked cast. It relies on the brain having been built through FishFolkAi
        // for this entity type.
        return (Brain<FishFolkEntity>) super.m_6274_();
    }

    @Override
    protected Brain.Provider<FishFolkEntity> m_5490_() {
        return FishFolkAi.brainProvider();
    }

    @Override
    protected void m_8024_() {
        this.m_9236_().m_46473_().m_6180_("whalerFishFolkBrain");
        // The cast to ServerLevel assumes this only runs server-side; any other level type would
        // throw ClassCastException.
        this.m_6274_().m_21865_((ServerLevel) this.m_9236_(), this);
        BrainCommons.updateActivity(this);
        BrainCommons.updateAimingAggressive(this);
        // The extra call runs only once more than 5 aim ticks are stored, for example 6. An empty
        // memory, or a value of 5 or less, skips it.
        if (m_6274_().m_21952_(ModBrainMemories.AIM_TICKS.get()).filter(aim -> aim > 5).isPresent()) {
            this.m_5618_(this.m_6080_());
        }
        this.m_9236_().m_46473_().m_7238_();
        super.m_8024_();
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The checks run in order, so aiming wins over moving. Movement picks SWIM or WALK from
        // m_20069_, and IDLE is the fallback. The 3 is the GeckoLib transition length in ticks.
        controllers.add(new AnimationController<>(this, "main", 3, state -> {
            if (state.getAnimatable().m_5912_()) {
                return state.setAndContinue(AIM);
            }
            if (state.isMoving()) {
                return state.setAndContinue(state.getAnimatable().m_20069_() ? SWIM : WALK);
            }
            return state.setAndContinue(IDLE);
        }));
        // A second controller lets the death pose play on its own. thenPlayAndHold keeps the last
        // frame, and PlayState.STOP leaves this controller inactive while alive.
        controllers.add(new AnimationController<>(this, "death", 2, state -> {
            if (state.getAnimatable().m_21224_()) {
                return state.setAndContinue(DEATH);
            }
            return PlayState.STOP;
        }));
    }

    @Override
    public void m_28464_(Integer variant) {
        this.f_19804_.m_135381_(TEXTURE_VARIANT, variant);
    }

    @Override
    public Integer m_28554_() {
        return this.f_19804_.m_135370_(TEXTURE_VARIANT);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers 1 as the starting variant, so an entity whose variant is never set still
        // resolves to the _1 texture.
        this.f_19804_.m_135372_(TEXTURE_VARIANT, 1);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The key "variant" must match the one read back in m_7378_.
        tag.m_128405_("variant", this.f_19804_.m_135370_(TEXTURE_VARIANT));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_19804_.m_135381_(TEXTURE_VARIANT, tag.m_128451_("variant"));
    }

    @Override
    protected boolean m_7341_(Entity vehicle) {
        return super.m_7341_(vehicle);
    }

    /**
     * Returns false for every fluid type, whatever the fluid.
     */
    public boolean canDrownInFluidType(FluidType type) {
        return false;
    }

    public boolean m_21526_() {
        return true;
    }

    protected PathNavigation m_6037_(Level worldIn) {
        return new AmphibiousPathNavigation(this, worldIn);
    }

    protected SoundEvent m_7515_() {
        return WhalerSounds.FISH_FOLK_IDLE.get();
    }

    protected SoundEvent m_7975_(DamageSource damageSource) {
        return WhalerSounds.FISH_FOLK_HURT.get();
    }

    protected SoundEvent m_5592_() {
        return WhalerSounds.FISH_FOLK_DEATH.get();
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
        // Uses a vanilla sound for all steps, whatever the block, at 0.15 of m_6121_().
        this.m_5496_(SoundEvents.f_11875_, this.m_6121_() * 0.15F, this.m_6100_());
    }

    @Override
    public void onGunFire(SimulatedGun gun, Vec3 targetPos) {
        // Each shot plays the same attack sound, whatever the gun or target.
        this.m_216990_(WhalerSounds.FISH_FOLK_ATTACK.get());
    }
}
