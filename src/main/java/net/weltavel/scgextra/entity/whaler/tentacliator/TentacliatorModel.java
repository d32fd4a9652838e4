package net.weltavel.scgextra.entity.whaler.tentacliator;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class TentacliatorModel<T extends TentacliatorEntity> extends DefaultedEntityGeoModel<T> {

    public TentacliatorModel(ResourceLocation assetSubpath) {
        super(assetSubpath);
    }

    @Override
    public ResourceLocation getTextureResource(T tentaple) {
        // Swap the ".png" suffix for the variant-specific texture; fall back to variant 1 before the entity has ticked
        if(tentaple.m_9236_() != null && tentaple.f_19797_ != 0) {
            // Cutting off four characters assumes the path ends in ".png". For example, "foo.png"
            // with variant 2 becomes "foo_2.png".
            return super.getTextureResource(tentaple).m_247266_(s -> s.substring(0, s.length() - 4) + "_" + tentaple.m_28554_() + ".png");
        }
        return super.getTextureResource(tentaple).m_247266_(s -> s.substring(0, s.length() - 4) + "_1.png");
    }
}
