// Stand-in for the gun mod's ExtendedEntityRayTraceResult: a shot's entity hit that says whether it
// met the entity's headshot box.
package top.ribs.scguns.util.math;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ExtendedEntityRayTraceResult extends EntityHitResult {
    private final boolean headshot;

    public ExtendedEntityRayTraceResult(Entity entity, Vec3 location, boolean headshot) {
        super(entity, location);
        this.headshot = headshot;
    }

    public boolean isHeadshot() {
        return headshot;
    }
}
