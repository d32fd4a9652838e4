// Stand-in for Minecraft's MagmaCube: a fire-immune slime with armour by size.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Unlike Minecraft's MagmaCube, this stub keeps the slime's own jump delay and jump height.
 */
public class MagmaCube extends Slime {
    public MagmaCube(EntityType<? extends MagmaCube> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.2F);
    }

    @Override
    public void m_7839_(int size, boolean resetHealth) {
        super.m_7839_(size, resetHealth);
        m_21051_(Attributes.f_22284_).m_22100_(size * 3);
    }
}
