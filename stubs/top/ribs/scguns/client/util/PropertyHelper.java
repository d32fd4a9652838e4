// Stand-in for the gun mod's PropertyHelper: display properties of a gun.
package top.ribs.scguns.client.util;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import top.ribs.scguns.common.Gun;

public class PropertyHelper {
    /** The muzzle flash's scale on each axis: the flash's size, or 1 when the gun has no flash. */
    public static Vec3 getMuzzleFlashScale(ItemStack stack, Gun gun) {
        Gun.Display.Flash flash = gun.getDisplay().getFlash();
        double size = flash != null ? flash.getSize() : 1.0;
        return new Vec3(size, size, size);
    }
}
