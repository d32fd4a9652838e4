// Stand-in for Minecraft's ItemLike: anything that stands for an item (items, and blocks through their item).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    /** asItem */
    Item m_5456_();
}
