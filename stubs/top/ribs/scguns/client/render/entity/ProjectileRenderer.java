// Stand-in for the gun mod's ProjectileRenderer: the renderer of its shots; it draws nothing.
package top.ribs.scguns.client.render.entity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import top.ribs.scguns.entity.projectile.ProjectileEntity;

public class ProjectileRenderer extends EntityRenderer<ProjectileEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("scguns", "textures/entity/projectile.png");

    public ProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /** getTextureLocation */
    @Override
    public ResourceLocation m_5478_(ProjectileEntity entity) {
        return TEXTURE;
    }
}
