package net.weltavel.scgextra.item;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Client extensions that draw an item with the one renderer given, such as a GeckoLib item
 * renderer.
 */
public class SimpleCustomRenderer implements IClientItemExtensions {
    private final BlockEntityWithoutLevelRenderer renderer;

    public SimpleCustomRenderer(BlockEntityWithoutLevelRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return renderer;
    }
}
