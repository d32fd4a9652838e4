/*
 * Defines a hitbox part that follows a living parent. Each tick it moves to the parent's position
 * plus its offset, rotated by the parent's f_20883_ angle. It hands its identity, its m_142340_
 * result and any damage it takes on to that parent. Its size is fixed when it is built, and it
 * writes nothing to NBT. Collision can be turned off by the constructor flag, and it is also off
 * whenever m_6084_ on the parent returns false.
 */
package net.weltavel.scgextra.entity.common.part;

import java.util.UUID;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;

import top.ribs.scguns.entity.projectile.ProjectileEntity;

/**
 * A part placed at an offset from its parent, rotated with the parent's body yaw.
 * Damage taken is passed on to the parent.
 *
 * @param <T> the parent
 */
@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class RotatedSegmentPartEntity<T extends LivingEntity> extends PartEntity<T> {
    /**
     * Built from sizeX and sizeY and returned for every pose.
     */
    private final EntityDimensions size;
    private final boolean collision;
    /**
     * The local offset before rotation. setOffset replaces it, and the next m_8119_ uses the new
     * value.
     */
    private Vec3 offset;

    public RotatedSegmentPartEntity(T parent, Vec3 offset, float sizeX, float sizeY) {
        this(parent, offset, sizeX, sizeY, true);
    }

    public RotatedSegmentPartEntity(T parent, Vec3 offset, float sizeX, float sizeY, boolean collision) {
        super(parent);
        this.size = EntityDimensions.m_20398_(sizeX, sizeY);
        this.m_6210_();
        this.offset = offset;
        this.collision = collision;
    }

    public void setOffset(Vec3 offset) {
        this.offset = offset;
    }

    public Vec3 getOffset() {
        return this.offset;
    }

    @Override
    public void m_8119_() {
        this.m_146867_();
        // The parent's angle is negated and turned from degrees to radians before the offset is
        // rotated. The offset stays in the parent's frame, so the part keeps its place as the
        // parent turns.
        this.m_146884_(this.getParent().m_20182_().m_82549_(this.offset.m_82524_(-this.getParent().f_20883_ * ((float) Math.PI / 180F))));
    }

    @Override
    public @Nullable ItemStack m_142340_() {
        return this.getParent().m_142340_();
    }

    @Override
    public boolean m_7306_(Entity entity) {
        // Counts the parent as the same entity, so a comparison matches either this part or its
        // parent.
        return this == entity || this.getParent() == entity;
    }

    @Override
    public boolean m_142391_() {
        return false;
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return this.size;
    }

    @Override
    protected AABB m_20217_(Pose pose) {
        return this.size.m_20384_(this.m_20185_(), this.m_20186_(), this.m_20189_());
    }
    @Override
    public PushReaction m_7752_() {
        return PushReaction.IGNORE;
    }

    @Override
    protected void m_8097_() {}

    @Override
    protected void m_7378_(CompoundTag compound) {}

    @Override
    protected void m_7380_(CompoundTag compound) {}

    @Override
    public boolean m_6469_(DamageSource source, float damage) {
        // Damage reaches the parent only when m_6673_ rejects the source. The result is whatever
        // the parent returns.
        boolean ret = !this.m_6673_(source) && this.getParent().m_6469_(source, damage);
        if (source.m_7640_() instanceof ProjectileEntity) {
            // For a ProjectileEntity source, the parent's f_19802_ is reset to 0 whether or not
            // the parent took the damage.
            this.getParent().f_19802_ = 0;
        }
        return ret;
    }

    @Override
    public UUID m_20148_() {
        // Reports the parent's UUID here and the parent's string id below, not ids of its own.
        return this.getParent().m_20148_();
    }

    @Override
    public String m_20149_() {
        return this.getParent().m_20149_();
    }

    @Override
    public boolean m_5829_() {
        // Both the constructor flag and the parent's m_6084_ must be true.
        return this.collision && this.getParent().m_6084_();
    }
}
