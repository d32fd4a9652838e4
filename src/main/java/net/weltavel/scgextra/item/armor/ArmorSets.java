package net.weltavel.scgextra.item.armor;

import java.util.Map;

import net.weltavel.scgextra.SCGExtra;
import net.weltavel.scgextra.effects.ModEffects;
import net.weltavel.scgextra.item.armor.ArmorSet.Traits;

/**
 * The mod's nine armour sets. First used when the items register, after the effects, which
 * LeviathanArmorSet reads as it loads.
 */
public class ArmorSets {
    public static final ArmorSet OPPRESSOR = new ArmorSet(SCGExtra.asResource("oppressor_armor"), Traits.NONE, Traits.NONE, Map.of());
    public static final ArmorSet COMMISSAR = new ArmorSet(SCGExtra.asResource("commissar_armor"), Traits.NONE, Traits.NONE, Map.of());
    public static final ArmorSet WRECKER = new ArmorSet(SCGExtra.asResource("wrecker_armor"), Traits.NONE, Traits.NONE, Map.of());
    public static final ArmorSet LEVIATHAN = new LeviathanArmorSet(SCGExtra.asResource("leviathan_armor"), Traits.NONE, Traits.NONE, Map.of());
    public static final ArmorSet GOLDEN_IDOL = new GoldenIdolArmorSet(SCGExtra.asResource("golden_idol_armor"), Traits.NONE, Traits.NONE, Map.of());
    /**
     * The full set adds the enlightenment health boost; its last tick takes the boost away.
     */
    public static final ArmorSet ENLIGHTENED = new EnlightenedArmorSet(SCGExtra.asResource("enlightened_armor"),
            new Traits(ModEffects.ENLIGHTENMENT_HEALTH_BOOST), Traits.NONE, Map.of());
    public static final ArmorSet JUGGERNAUT = new ArmorSet(SCGExtra.asResource("juggernaut_armor"), Traits.NONE, Traits.NONE, Map.of());
    public static final ArmorSet RITUAL = new RitualArmorSet(SCGExtra.asResource("ritual_armor"), Traits.NONE, Traits.NONE, Map.of());
    public static final ArmorSet PIONEER = new ArmorSet(SCGExtra.asResource("pioneer_armor"), Traits.NONE, Traits.NONE, Map.of());
}
