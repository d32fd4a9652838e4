/*
 * Gives a newly spawned mob a BLASPHEMY gun in its main hand and, if what it then holds is a
 * GunItem, adds the gun mod's GunAttackGoal to its goals. The spawn hook runs the parent's setup
 * first, then the equipment step, then the check. The check therefore sees whatever the equipment
 * step, or a subclass's override of it, put in the hand.
 */
package net.weltavel.scgextra.entity.common;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import top.ribs.scguns.entity.ai.AIType;
import top.ribs.scguns.entity.ai.GunAttackGoal;
import top.ribs.scguns.init.ModItems;
import top.ribs.scguns.item.GunItem;

/**
 * A monster that spawns holding a gun of the gun mod and fights with the gun mod's GunAttackGoal.
 */
public abstract class GunnerEntity extends Monster {
    protected GunnerEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.BLASPHEMY.get()));
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
            @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        // Equipment is chosen with the level's random source, after the parent's setup has run.
        this.m_213945_(level.m_213780_(), difficulty);
        if (this.m_21205_().m_41720_() instanceof GunItem) {
            // The goal is given the held stack itself, at goal priority 1.
            this.f_21345_.m_25352_(1, new GunAttackGoal<>(this, this.m_21205_(), 1F, AIType.DEFAULT, 5));
        }
        return data;
    }
}
