// Stand-in for Minecraft's Item (skeleton; grown by the item stand-in).
package net.minecraft.world.item;

public class Item {
}
