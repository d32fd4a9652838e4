// Stand-in for Minecraft's MobEffect: an effect's attribute modifiers and the
// tick hooks that LivingEntity calls while an instance of it is active.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();

    /**
     * Category and colour are dropped, so this stub cannot report them as vanilla's getCategory
     * and getColor do.
     */
    protected MobEffect(MobEffectCategory category, int color) {
    }

    /** applyEffectTick: runs on the ticks isDurationEffectTick allows. */
    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    /** isDurationEffectTick */
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

    /** addAttributeModifier */
    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        // Vanilla names the modifier by the effect's description id; this stub uses toString,
        // which gives the registry key or the class name.
        attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), toString(), amount, operation));
        return this;
    }

    /** getAttributeModifiers */
    public Map<Attribute, AttributeModifier> m_19485_() {
        return attributeModifiers;
    }

    /** addAttributeModifiers: each modifier's amount grows with the amplifier, as in vanilla. */
    public void m_6385_(LivingEntity entity, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> entry : attributeModifiers.entrySet()) {
            AttributeInstance instance = entity.m_21051_(entry.getKey());
            if (instance != null) {
                AttributeModifier modifier = entry.getValue();
                instance.m_22120_(modifier.m_22209_());
                instance.m_22125_(new AttributeModifier(modifier.m_22209_(), modifier.m_22214_(),
                        modifier.m_22218_() * (amplifier + 1), modifier.m_22217_()));
            }
        }
    }

    /** removeAttributeModifiers */
    public void m_6386_(LivingEntity entity, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> entry : attributeModifiers.entrySet()) {
            AttributeInstance instance = entity.m_21051_(entry.getKey());
            if (instance != null) {
                instance.m_22130_(entry.getValue());
            }
        }
    }

    @Override
    public String toString() {
        net.minecraft.resources.ResourceLocation key = net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.getKey(this);
        return key != null ? key.toString() : getClass().getSimpleName();
    }
}
