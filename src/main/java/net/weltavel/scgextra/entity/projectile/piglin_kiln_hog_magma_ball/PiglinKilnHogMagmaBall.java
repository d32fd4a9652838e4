/*
 * A GeckoLib-animated arrow-style projectile whose impact handler, when the level's m_5776_
 * returns false, calls m_20254_(3) and a 30f m_6469_ on each LivingEntity in its grown bounding
 * box, spawns three f_20468_ entities at m_20183_ and then calls m_146870_.
 */
package net.weltavel.scgextra.entity.projectile.piglin_kiln_hog_magma_ball;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.weltavel.scgextra.entity.piglin.PiglinEntities;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PiglinKilnHogMagmaBall extends AbstractArrow implements GeoEntity {
    /**
     * Built once per instance from this and handed back unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    public PiglinKilnHogMagmaBall(EntityType<? extends PiglinKilnHogMagmaBall> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Takes its entity type from PiglinEntities.PIGLIN_KILN_HOG_MAGMA_BALL instead of a parameter,
     * so callers only pass the shooter and level.
     */
    public PiglinKilnHogMagmaBall(LivingEntity pShooter, Level pLevel) {
        super(PiglinEntities.PIGLIN_KILN_HOG_MAGMA_BALL.get(), pShooter, pLevel);
    }

    /**
     * No controllers are added, so geoCache holds no animation controllers for this projectile.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    @Override
    protected ItemStack m_7941_() {
        return ItemStack.f_41583_;
    }

    // On impact (server side): sets nearby living entities on fire, damages them,
    // spawns three magma cubes at the impact position and removes the projectile.
    @Override
    protected void m_6532_(HitResult pResult) {
        super.m_6532_(pResult);
        if (!m_9236_().m_5776_()) {
            // The search box is this entity's m_20191_ box grown by 3 through m_82400_.
            List<LivingEntity> list = m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(3D));

            for (LivingEntity livingentity : list) {
                livingentity.m_20254_(3);
                livingentity.m_6469_(this.m_269291_().m_269233_(), 30f);
            }

            // The ServerLevel cast relies on the enclosing m_5776_ check; the three identical
            // lines produce three separate spawns, each given m_7839_(2, true).
            EntityType.f_20468_.m_262496_((ServerLevel) m_9236_(), m_20183_(), MobSpawnType.MOB_SUMMONED).m_7839_(2, true);
            EntityType.f_20468_.m_262496_((ServerLevel) m_9236_(), m_20183_(), MobSpawnType.MOB_SUMMONED).m_7839_(2, true);
            EntityType.f_20468_.m_262496_((ServerLevel) m_9236_(), m_20183_(), MobSpawnType.MOB_SUMMONED).m_7839_(2, true);
            // Runs after the spawns, which still read m_20183_ for their position.
            m_146870_();
        }
    }


}
