// Stand-in for Minecraft's DamageSources: the level's factory of damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /** generic */
    public DamageSource m_269264_() {
        // A new source on each call, where vanilla returns one cached instance for each
        // no-argument source.
        return new DamageSource(DamageTypes.f_268433_);
    }

    /** genericKill */
    public DamageSource m_287172_() {
        return new DamageSource(DamageTypes.f_286979_);
    }

    /** onFire */
    public DamageSource m_269387_() {
        return new DamageSource(DamageTypes.f_268468_);
    }

    /** lava */
    public DamageSource m_269233_() {
        return new DamageSource(DamageTypes.f_268546_);
    }

    /** fall */
    public DamageSource m_268989_() {
        return new DamageSource(DamageTypes.f_268671_);
    }

    /** magic */
    public DamageSource m_269425_() {
        return new DamageSource(DamageTypes.f_268515_);
    }

    /** wither */
    public DamageSource m_269251_() {
        return new DamageSource(DamageTypes.f_268641_);
    }

    /** mobAttack */
    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(DamageTypes.f_268464_, mob);
    }

    /** playerAttack */
    public DamageSource m_269075_(Player player) {
        return new DamageSource(DamageTypes.f_268566_, player);
    }

    /** arrow */
    public DamageSource m_269418_(Entity arrow, Entity owner) {
        return new DamageSource(DamageTypes.f_268425_, arrow, owner);
    }

    /** mobProjectile */
    public DamageSource m_269299_(Entity projectile, LivingEntity owner) {
        return new DamageSource(DamageTypes.f_268488_, projectile, owner);
    }

    /** explosion: by a player's doing when the attacker is a player. */
    public DamageSource m_269036_(Entity source, Entity attacker) {
        // Vanilla picks player_explosion whenever both entities are non-null, a creeper included;
        // this stub does so only for a Player attacker.
        return new DamageSource(attacker instanceof Player ? DamageTypes.f_268448_ : DamageTypes.f_268565_, source, attacker);
    }
}
