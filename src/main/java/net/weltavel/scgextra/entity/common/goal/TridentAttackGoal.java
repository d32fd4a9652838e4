/*
 * Ranged attack goal limited to mobs holding a trident in the main hand. On start it marks the mob
 * aggressive and begins using the main-hand item. On stop it ends item use and clears aggression.
 */
package net.weltavel.scgextra.entity.common.goal;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.Items;

public class TridentAttackGoal<T extends Monster & RangedAttackMob> extends RangedAttackGoal {
   private final T mob;

   public TridentAttackGoal(T pRangedAttackMob, double pSpeedModifier, int pAttackInterval, float pAttackRadius) {
      super(pRangedAttackMob, pSpeedModifier, pAttackInterval, pAttackRadius);
      this.mob = pRangedAttackMob;
   }

   @Override
   public boolean m_8036_() {
      // The parent's start conditions must hold and the main hand must hold a trident.
      return super.m_8036_() && this.mob.m_21205_().m_150930_(Items.f_42713_);
   }

   @Override
   public void m_8056_() {
      super.m_8056_();
      this.mob.m_21561_(true);
      this.mob.m_6672_(InteractionHand.MAIN_HAND);
   }

   @Override
   public void m_8041_() {
      super.m_8041_();
      // Item use is ended before aggression is cleared, so the mob does not keep drawing the
      // trident after the goal ends.
      this.mob.m_5810_();
      this.mob.m_21561_(false);
   }
}
