// Stand-in for the gun mod's Config: the common settings the mod reads.
package top.ribs.scguns;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {
    public static final Common COMMON;
    public static final ForgeConfigSpec COMMON_SPEC;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        COMMON = new Common(builder);
        COMMON_SPEC = builder.build();
    }

    public static class Common {
        public final Gameplay gameplay;

        Common(ForgeConfigSpec.Builder builder) {
            builder.push("common");
            gameplay = new Gameplay(builder);
            builder.pop();
        }
    }

    public static class Gameplay {
        /** Scales the ticks between a mob's shots: 1 keeps its gun's rate, 2 halves how often it fires. */
        public final ForgeConfigSpec.DoubleValue mobFireRateMultiplier;

        Gameplay(ForgeConfigSpec.Builder builder) {
            builder.push("gameplay");
            mobFireRateMultiplier = builder.comment("Multiplier of the ticks between shots fired by mobs")
                    .defineInRange("mobFireRateMultiplier", 1.0, 0.1, 10.0);
            builder.pop();
        }
    }
}
