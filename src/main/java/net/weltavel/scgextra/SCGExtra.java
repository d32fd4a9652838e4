/*
 * Sets up the mod when Forge constructs it. The constructor hands the sound, effect, brain, entity
 * and item registers to the mod event bus, registers the common config spec and its load listener,
 * and hooks the setup and data listeners. It adds a projectile-hit listener to the game bus on
 * both sides, and a client-tick listener only on the client. Packets are registered at common
 * setup, and recipes are generated only when a data run asks for server data.
 */
package net.weltavel.scgextra;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.weltavel.scgextra.datagen.ModRecipeProvider;
import net.weltavel.scgextra.effects.ModEffects;
import net.weltavel.scgextra.entity.ModBrainActivities;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.ModBrainSensors;
import net.weltavel.scgextra.entity.ModEntities;
import net.weltavel.scgextra.entity.common.brain.CheckHeadshotStun;
import net.weltavel.scgextra.entity.common.client.GunFlashHandler;
import net.weltavel.scgextra.entity.piglin.PiglinEntities;
import net.weltavel.scgextra.entity.whaler.WhalerEntities;
import net.weltavel.scgextra.item.ModItems;
import net.weltavel.scgextra.network.SCGEPacketHandler;
import net.weltavel.scgextra.sounds.ModSounds;

/**
 * The mod's entry point. Forge builds it once and hands it the mod event bus, on which every
 * register and loading listener of the mod is hooked here.
 */
@Mod(SCGExtra.MODID)
public class SCGExtra {
    /**
     * This is the namespace of the mod's resource locations. The deferred registers spell it out
     * again as the literal "scgextra", so both must change together.
     */
    public static final String MODID = "scgextra";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public SCGExtra() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // The registers are handed to the bus here in the constructor, before the registry events
        // fire. A register hooked later would miss those events, and its RegistryObjects would
        // stay empty.
        ModSounds.register(modEventBus);
        ModEffects.MOB_EFFECTS.register(modEventBus);
        ModBrainMemories.MEMORY_TYPES.register(modEventBus);
        ModBrainSensors.SENSOR_TYPES.register(modEventBus);
        ModBrainActivities.ACTIVITIES.register(modEventBus);
        ModEntities.register(modEventBus);
        PiglinEntities.register(modEventBus);
        WhalerEntities.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);

        // The spec is registered as COMMON. CommonConfig.onLoad compares the spec by identity, so
        // its static fields keep their Java defaults until this config's load event arrives.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CommonConfig.SPEC);
        modEventBus.addListener(CommonConfig::onLoad);
        modEventBus.addListener(SCGExtra::onCommonSetup);
        modEventBus.addListener(SCGExtra::onGatherData);

        // These listeners go on the Forge game bus, not the mod bus, because projectile hits and
        // client ticks are game events. The tick handler is added only when the physical side is
        // the client.
        MinecraftForge.EVENT_BUS.addListener(CheckHeadshotStun::onProjectileHit);
        if (FMLEnvironment.dist == Dist.CLIENT) {
            MinecraftForge.EVENT_BUS.addListener(GunFlashHandler::onClientTick);
        }
    }

    /**
     * Runs on both sides at common setup, after the registers above have been filled.
     */
    private static void onCommonSetup(final FMLCommonSetupEvent event) {
        SCGEPacketHandler.register();
    }

    private static void onGatherData(final GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        // addProvider takes includeServer() as its flag, so the recipe provider runs only in data
        // runs that include server data.
        generator.addProvider(event.includeServer(), new ModRecipeProvider(generator.getPackOutput()));
    }

    /**
     * A location in this mod's namespace; the path may hold '/' and '.', as in
     * "piglin/piglin_nob" or "piglin.pigdread.walk".
     */
    public static ResourceLocation asResource(String path) {
        return new ResourceLocation(MODID, path);
    }
}
