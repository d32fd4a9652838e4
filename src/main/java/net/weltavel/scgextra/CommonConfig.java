package net.weltavel.scgextra;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * The mod's common config. Its values are copied into the static fields when the config loads, so
 * the code reads them as plain fields.
 */
public class CommonConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.BooleanValue ENABLE_ABILITY_WARNING = BUILDER
            .comment("Whether mobs give a visual warning, such as an eye flash, before an ability fires")
            .define("enableAbilityWarning", true);

    public static final ForgeConfigSpec SPEC = BUILDER.build();

    public static boolean enableAbilityWarning;

    static void onLoad(final ModConfigEvent event) {
        if (event.getConfig().getSpec() == SPEC) {
            enableAbilityWarning = ENABLE_ABILITY_WARNING.get();
        }
    }
}
