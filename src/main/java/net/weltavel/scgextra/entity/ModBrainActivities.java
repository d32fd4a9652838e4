/*
 * Registers two brain activities, stunned and alert, in the mod's namespace. Each Activity carries
 * the same name as its registry entry, and SCGExtra hands the register to the mod event bus.
 */
package net.weltavel.scgextra.entity;

import net.minecraft.world.entity.schedule.Activity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The mod's own brain activities. */
public class ModBrainActivities {
    public static final DeferredRegister<Activity> ACTIVITIES = DeferredRegister.create(ForgeRegistries.ACTIVITIES, "scgextra");

    public static final RegistryObject<Activity> STUNNED = ACTIVITIES.register("stunned", () -> new Activity("stunned"));

    public static final RegistryObject<Activity> ALERT = ACTIVITIES.register("alert", () -> new Activity("alert"));
}
