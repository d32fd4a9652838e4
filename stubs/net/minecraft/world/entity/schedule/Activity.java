// Stand-in for Minecraft's Activity: a named state of a brain; the vanilla ones the mod names are
// registered in Forge's activity registry under minecraft: names.
package net.minecraft.world.entity.schedule;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Activity {
    /** CORE */
    public static final Activity f_37978_ = register("core");
    /** IDLE */
    public static final Activity f_37979_ = register("idle");
    /** FIGHT */
    public static final Activity f_37988_ = register("fight");
    /** AVOID */
    public static final Activity f_37991_ = register("avoid");

    private final String name;

    public Activity(String name) {
        this.name = name;
    }

    private static Activity register(String name) {
        Activity activity = new Activity(name);
        ForgeRegistries.ACTIVITIES.register(new ResourceLocation("minecraft", name), activity);
        return activity;
    }

    @Override
    public String toString() {
        return name;
    }
}
