/*
 * A pathfinding GeckoLib mob whose only state of its own is a baby flag. The flag lives in synced
 * entity data, so clients see it, and is stored in NBT under IsBaby. m_6162_ and m_6863_ read and
 * write it, and the save and load overrides carry it from one session to the next.
 */
package net.weltavel.scgextra.entity.neutral.end.end_pod;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A pod of the End that can be a baby; EndPodRenderer draws a baby at half size.
 */
public class EndPodEntity extends PathfinderMob implements GeoEntity {
    /**
     * Defined against EndPodEntity, so it must be given a value in m_8097_ before anything reads
     * it.
     */
    private static final EntityDataAccessor<Boolean> BABY = SynchedEntityData.m_135353_(EndPodEntity.class, EntityDataSerializers.f_135035_);

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    public EndPodEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Monster's base attribute set with f_22276_ set to 20.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers BABY with false after super, so the inherited entries are defined as well.
        this.f_19804_.m_135372_(BABY, false);
    }

    @Override
    public boolean m_6162_() {
        return this.f_19804_.m_135370_(BABY);
    }

    @Override
    public void m_6863_(boolean baby) {
        this.f_19804_.m_135381_(BABY, baby);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("IsBaby", this.m_6162_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag saved without IsBaby loads as false, the same as the default.
        this.m_6863_(tag.m_128471_("IsBaby"));
    }

    /**
     * No controllers are added, so GeckoLib drives no animation for this mob.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
