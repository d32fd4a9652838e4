/*
 * Extends the gun attack goal so that a GeckoLib shooter plays a named animation at a chosen point
 * of the attack cycle. After the parent tick runs, the goal compares the parent's attackTime with
 * startAt and fires the trigger when they match.
 */
package net.weltavel.scgextra.entity.common.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoEntity;

import top.ribs.scguns.entity.ai.AIType;
import top.ribs.scguns.entity.ai.GunAttackGoal;

public class AnimatedGunAttackGoal<T extends PathfinderMob> extends GunAttackGoal<T> {
    /**
     * Name of the animation controller on the shooter that receives the trigger. anim names the
     * animation to play on it.
     */
    public final String animController;
    public final String anim;
    public final int startAt;

    public AnimatedGunAttackGoal(T shooter, ItemStack weaponStack, float moveSpeedAmp, AIType aiType, int difficulty,
                                 String animController, String anim, int startAt) {
        super(shooter, weaponStack, moveSpeedAmp, aiType, difficulty);

        this.animController = animController;
        this.anim = anim;
        this.startAt = startAt;
    }

    @Override
    public void m_8037_() {
        super.m_8037_();

        // Shooters that are not a GeoEntity skip the trigger. It fires on each tick whose
        // attackTime, after the parent tick, equals startAt.
        if (this.attackTime == this.startAt && this.shooter instanceof GeoEntity g) {
            g.triggerAnim(animController, anim);
        }
    }
}
