package net.weltavel.scgextra.entity.asgharian;

import net.minecraft.world.phys.Vec3;

/**
 * A shooter whose bullets leave from an offset of its position, one per gun index.
 */
public interface BulletSpawnOffset {
    Vec3 getBulletSpawnOffset(int gunIndex);
}
