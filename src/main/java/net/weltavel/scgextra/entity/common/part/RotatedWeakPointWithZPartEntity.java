/*
 * Adds a separate depth to the weak-point part, so its box can be x wide and z deep instead of
 * square. Each tick, after the superclass has placed it, it also sets its own facing from the
 * parent's f_20883_. Both box methods build the same box from the stored sizes.
 */
package net.weltavel.scgextra.entity.common.part;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class RotatedWeakPointWithZPartEntity<T extends LivingEntity> extends RotatedWeakPointPartEntity<T> {
    /**
     * Stored at full size. x and z are halved only when a box is built, while y is used whole as
     * the height above the part's base.
     */
    private final float x;
    private final float y;
    private final float z;

    public RotatedWeakPointWithZPartEntity(T parent, Vec3 offset, float sizeX, float sizeY, float sizeZ) {
        super(parent, offset, sizeX, sizeY);
        this.x = sizeX;
        this.y = sizeY;
        this.z = sizeZ;
    }

    public RotatedWeakPointWithZPartEntity(T parent, Vec3 offset, float sizeX, float sizeY, float sizeZ, boolean collision) {
        super(parent, offset, sizeX, sizeY, collision);
        this.x = sizeX;
        this.y = sizeY;
        this.z = sizeZ;
    }

    @Override
    protected AABB m_20217_(Pose pose) {
        // Width and depth are halved: x=2, y=3, z=1 at the origin spans (-1,0,-0.5) to
        // (1,3,0.5).
        final float sizeX = x / 2;
        final float sizeY = y;
        final float sizeZ = z / 2;
        return new AABB(this.m_20185_() - sizeX, this.m_20186_(), this.m_20189_() - sizeZ, this.m_20185_() + sizeX, this.m_20186_() + sizeY, this.m_20189_() + sizeZ);
    }

    protected AABB m_142242_() {
        // Builds the same box as m_20217_, so both box queries agree. Changing one without the
        // other would make them differ.
        final float sizeX = x / 2;
        final float sizeY = y;
        final float sizeZ = z / 2;
        return new AABB(this.m_20185_() - sizeX, this.m_20186_(), this.m_20189_() - sizeZ, this.m_20185_() + sizeX, this.m_20186_() + sizeY, this.m_20189_() + sizeZ);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs after super.m_8119_ has set the position, and passes the parent's f_20883_ value to
        // m_5618_.
        this.m_5618_(this.getParent().f_20883_);
    }
}
