// Stand-in for Forge's PartEntity: a piece of a multipart entity, of its parent's type and level,
// ticked and placed by the parent; the level finds it among the parent's parts.
package net.minecraftforge.entity;

import net.minecraft.world.entity.Entity;

public abstract class PartEntity<T extends Entity> extends Entity {
    private final T parent;

    public PartEntity(T parent) {
        super(parent.m_6095_(), parent.m_9236_());
        this.parent = parent;
    }

    public T getParent() {
        return parent;
    }
}
