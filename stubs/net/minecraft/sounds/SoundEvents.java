// Stand-in for Minecraft's SoundEvents: the vanilla sounds the code plays. Names marked "?" are read
// from where the code plays them, not known for certain.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /** EMPTY: a sound no one hears. */
    public static final SoundEvent EMPTY = create("intentionally_empty");
    /** ARMOR_EQUIP_GENERIC */
    public static final SoundEvent f_11675_ = create("item.armor.equip_generic");
    /** FISH_SWIM? (fish folk and pufficus steps) */
    public static final SoundEvent f_11875_ = create("entity.fish.swim");
    /** GENERIC_EXPLODE */
    public static final SoundEvent f_11913_ = create("entity.generic.explode");
    /** HOGLIN_HURT */
    public static final SoundEvent f_11961_ = create("entity.hoglin.hurt");
    /** HOGLIN_STEP */
    public static final SoundEvent f_11963_ = create("entity.hoglin.step");
    /** HORSE_ARMOR? (a worn medipack is used up) */
    public static final SoundEvent f_11983_ = create("entity.horse.armor");
    /** IRON_GOLEM_STEP? (heavy steps and the whale's slam) */
    public static final SoundEvent f_12010_ = create("entity.iron_golem.step");
    /** LIGHTNING_BOLT_IMPACT? (the anomaly's beam strike) */
    public static final SoundEvent f_12090_ = create("entity.lightning_bolt.impact");
    /** PIGLIN_BRUTE_HURT */
    public static final SoundEvent f_12304_ = create("entity.piglin_brute.hurt");
    /** PIGLIN_BRUTE_STEP */
    public static final SoundEvent f_12305_ = create("entity.piglin_brute.step");
    /** STRIDER_HURT */
    public static final SoundEvent f_12462_ = create("entity.strider.hurt");
    /** STRIDER_STEP */
    public static final SoundEvent f_12463_ = create("entity.strider.step");
    /** TURTLE_HURT */
    public static final SoundEvent f_12536_ = create("entity.turtle.hurt");
    /** ALLAY_AMBIENT_WITHOUT_ITEM */
    public static final SoundEvent f_215671_ = create("entity.allay.ambient_without_item");
    /** ALLAY_DEATH */
    public static final SoundEvent f_215672_ = create("entity.allay.death");
    /** ALLAY_HURT */
    public static final SoundEvent f_215675_ = create("entity.allay.hurt");

    private static SoundEvent create(String name) {
        return SoundEvent.m_262824_(new ResourceLocation(name));
    }
}
