// Stand-in for the gun mod's AnimatedDiamondSteelGunItem: an animated gun of the diamond steel tier.
package top.ribs.scguns.item.animated;

import net.minecraft.world.item.Item;
import top.ribs.scguns.common.Gun;

public class AnimatedDiamondSteelGunItem extends AnimatedGunItem {
    public AnimatedDiamondSteelGunItem(Item.Properties properties, Gun gun) {
        super(properties, gun);
    }
}
