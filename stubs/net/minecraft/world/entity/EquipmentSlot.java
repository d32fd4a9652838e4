// Stand-in for Minecraft's EquipmentSlot: the two hands and four armour slots.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND("mainhand"),
    OFFHAND("offhand"),
    FEET("feet"),
    LEGS("legs"),
    CHEST("chest"),
    HEAD("head");

    private final String name;

    EquipmentSlot(String name) {
        this.name = name;
    }

    /** getName */
    public String m_20751_() {
        return name;
    }

    /** byName */
    public static EquipmentSlot m_20747_(String name) {
        for (EquipmentSlot slot : values()) {
            if (slot.name.equals(name)) {
                return slot;
            }
        }
        throw new IllegalArgumentException("Invalid slot '" + name + "'");
    }
}
