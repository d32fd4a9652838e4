// Stand-in for the gun mod's GunProjectileHitEvent: posted on the game bus when a shot meets an
// entity, before it does damage; cancelling it lets the shot fly on.
package top.ribs.scguns.event;

import net.minecraft.world.phys.HitResult;
import net.minecraftforge.eventbus.api.Event;
import top.ribs.scguns.entity.projectile.ProjectileEntity;

public class GunProjectileHitEvent extends Event {
    private final HitResult result;
    private final boolean headshot;

    public GunProjectileHitEvent(HitResult result, ProjectileEntity projectile, boolean headshot) {
        this.result = result;
        this.headshot = headshot;
    }

    public HitResult getRayTrace() {
        return result;
    }

    public boolean isHeadshot() {
        return headshot;
    }
}
