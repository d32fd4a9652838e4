// Stand-in for Minecraft's Attributes, under their SRG names and, where the code uses them, their
// official names.
package net.minecraft.world.entity.ai.attributes;

/**
 * Declares each attribute with its default, minimum and maximum, as in Minecraft; the upper-case
 * fields point to the same objects, so both names give one identical attribute.
 */
public class Attributes {
    public static final Attribute f_22276_ = new Attribute("generic.max_health", 20.0D, 1.0D, 1024.0D);
    public static final Attribute f_22277_ = new Attribute("generic.follow_range", 32.0D, 0.0D, 2048.0D);
    public static final Attribute f_22278_ = new Attribute("generic.knockback_resistance", 0.0D, 0.0D, 1.0D);
    public static final Attribute f_22279_ = new Attribute("generic.movement_speed", 0.7D, 0.0D, 1024.0D);
    public static final Attribute f_22280_ = new Attribute("generic.flying_speed", 0.4D, 0.0D, 1024.0D);
    public static final Attribute f_22281_ = new Attribute("generic.attack_damage", 2.0D, 0.0D, 2048.0D);
    public static final Attribute f_22282_ = new Attribute("generic.attack_knockback", 0.0D, 0.0D, 5.0D);
    public static final Attribute f_22283_ = new Attribute("generic.attack_speed", 4.0D, 0.0D, 1024.0D);
    public static final Attribute f_22284_ = new Attribute("generic.armor", 0.0D, 0.0D, 30.0D);
    public static final Attribute f_22285_ = new Attribute("generic.armor_toughness", 0.0D, 0.0D, 20.0D);
    public static final Attribute f_22287_ = new Attribute("zombie.spawn_reinforcements", 0.0D, 0.0D, 1.0D);

    public static final Attribute MAX_HEALTH = f_22276_;
    public static final Attribute FOLLOW_RANGE = f_22277_;
    public static final Attribute KNOCKBACK_RESISTANCE = f_22278_;
    public static final Attribute MOVEMENT_SPEED = f_22279_;
    public static final Attribute ATTACK_DAMAGE = f_22281_;
    public static final Attribute ARMOR = f_22284_;
}
