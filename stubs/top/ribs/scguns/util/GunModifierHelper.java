// Stand-in for the gun mod's GunModifierHelper: how a stack's attachments change a gun's values.
package top.ribs.scguns.util;

import net.minecraft.world.item.ItemStack;

public class GunModifierHelper {
    /** The muzzle flash scale after the stack's attachments; stacks carry none here, so it is unchanged. */
    public static double getMuzzleFlashScale(ItemStack stack, double scale) {
        return scale;
    }
}
