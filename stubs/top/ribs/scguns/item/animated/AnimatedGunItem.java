// Stand-in for the gun mod's AnimatedGunItem: a gun item with animated models (none are drawn here).
package top.ribs.scguns.item.animated;

import net.minecraft.world.item.Item;
import top.ribs.scguns.common.Gun;
import top.ribs.scguns.item.GunItem;

public class AnimatedGunItem extends GunItem {
    public AnimatedGunItem(Item.Properties properties, Gun gun) {
        super(properties, gun);
    }
}
