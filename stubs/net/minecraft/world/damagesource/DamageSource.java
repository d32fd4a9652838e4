// Stand-in for Minecraft's DamageSource: a damage type with the entity that dealt the damage
// directly (a projectile, say) and the one that caused it (its shooter).
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(ResourceKey<DamageType> type, Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(ResourceKey<DamageType> type) {
        this(type, null, null);
    }

    /** getDirectEntity */
    public Entity m_7640_() {
        return directEntity;
    }

    /** getEntity: who caused the damage. */
    public Entity m_7639_() {
        return causingEntity;
    }

    /** is(ResourceKey): of this damage type. */
    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type.equals(key);
    }

    /** is(TagKey): the damage type carries this tag. */
    public boolean m_269533_(TagKey<DamageType> tag) {
        return hasTag(tag.m_203868_().m_135815_());
    }

    /** Whether the damage type carries the vanilla tag of this name. */
    public boolean hasTag(String tag) {
        return DamageTypes.TYPES.get(type).tags().contains(tag);
    }

    /** getMsgId */
    public String m_19385_() {
        return DamageTypes.TYPES.get(type).msgId();
    }

    @Override
    public String toString() {
        return "DamageSource (" + m_19385_() + ")";
    }
}
