// Stand-in for Minecraft's SynchedEntityData: an entity's values kept in step between server and
// client. Here both sides are one process, so a value set is at once the value every side reads.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    /** The highest id given out for each entity class; a subclass numbers on from its superclass. */
    private static final Map<Class<?>, Integer> ENTITY_ID_POOL = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, Object> items = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** defineId: the next free id in the class's hierarchy, as Minecraft numbers them. */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id;
        if (ENTITY_ID_POOL.containsKey(clazz)) {
            id = ENTITY_ID_POOL.get(clazz) + 1;
        } else {
            int last = 0;
            Class<?> c = clazz;
            while (c != Entity.class) {
                c = c.getSuperclass();
                if (ENTITY_ID_POOL.containsKey(c)) {
                    last = ENTITY_ID_POOL.get(c) + 1;
                    break;
                }
            }
            id = last;
        }
        if (id > 254) {
            throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        }
        ENTITY_ID_POOL.put(clazz, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        return m_135353_(clazz, serializer);
    }

    /** define: gives the value its starting value; each id once. */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (items.containsKey(key.m_135015_())) {
            throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + "!");
        }
        items.put(key.m_135015_(), key.m_135016_().m_7020_(value));
    }

    public <T> void define(EntityDataAccessor<T> key, T value) {
        m_135372_(key, value);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!items.containsKey(key.m_135015_())) {
            throw new IllegalArgumentException("Could not find key " + key.m_135015_() + " for " + entity.getClass());
        }
        return (T) items.get(key.m_135015_());
    }

    public <T> T get(EntityDataAccessor<T> key) {
        return m_135370_(key);
    }

    /** set: stores a copy; tells the entity when the value changed. */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        T old = m_135370_(key);
        if (!value.equals(old)) {
            items.put(key.m_135015_(), key.m_135016_().m_7020_(value));
            entity.m_7350_(key);
        }
    }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        m_135381_(key, value);
    }
}
