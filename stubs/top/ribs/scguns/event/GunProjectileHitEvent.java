// Stand-in for the gun mod's GunProjectileHitEvent: posted on the game bus when a shot meets an
// entity, before it does damage; cancelling it lets the shot fly on. Its ray trace is the
// ExtendedEntityRayTraceResult that says whether the hit was a headshot.
package top.ribs.scguns.event;

import net.minecraft.world.phys.HitResult;
import net.minecraftforge.eventbus.api.Event;
import top.ribs.scguns.entity.projectile.ProjectileEntity;

public class GunProjectileHitEvent extends Event {
    private final HitResult result;

    public GunProjectileHitEvent(HitResult result, ProjectileEntity projectile) {
        this.result = result;
    }

    public HitResult getRayTrace() {
        return result;
    }
}
