// Stand-in for Minecraft's EntityRendererProvider: makes an entity type's renderer from the client's context.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    /** create */
    EntityRenderer<T> m_174009_(Context context);

    /** What renderers are built with (model sets, item renderer... in Minecraft); nothing is needed here. */
    class Context {
    }
}
