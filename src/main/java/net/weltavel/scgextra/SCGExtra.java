package net.weltavel.scgextra;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.weltavel.scgextra.effects.ModEffects;
import net.weltavel.scgextra.sounds.ModSounds;

/**
 * The mod's entry point. Forge builds it once and hands it the mod event bus, on which every
 * register and loading listener of the mod is hooked here.
 */
@Mod(SCGExtra.MODID)
public class SCGExtra {
    public static final String MODID = "scgextra";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public SCGExtra() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModSounds.register(modEventBus);
        ModEffects.MOB_EFFECTS.register(modEventBus);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CommonConfig.SPEC);
        modEventBus.addListener(CommonConfig::onLoad);
    }

    /**
     * A location in this mod's namespace; the path may hold '/' and '.', as in
     * "piglin/piglin_nob" or "piglin.pigdread.walk".
     */
    public static ResourceLocation asResource(String path) {
        return new ResourceLocation(MODID, path);
    }
}
