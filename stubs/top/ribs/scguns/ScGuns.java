// Stand-in for the gun mod (mod id "scguns") this mod builds on: hands its registers, config, attributes
// and network channel to the mod bus before the mod that builds on it is constructed.
package top.ribs.scguns;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import top.ribs.scguns.entity.monster.SkyCarrierEntity;
import top.ribs.scguns.init.ModBlocks;
import top.ribs.scguns.init.ModEffects;
import top.ribs.scguns.init.ModEntities;
import top.ribs.scguns.init.ModItems;
import top.ribs.scguns.init.ModParticleTypes;
import top.ribs.scguns.init.ModSounds;
import top.ribs.scguns.network.PacketHandler;

public class ScGuns {
    public static final String MOD_ID = "scguns";

    /** Called once by the loader with the shared mod bus, before the registry events fire. */
    public static void init(IEventBus modBus) {
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModEffects.EFFECTS.register(modBus);
        ModEntities.ENTITY_TYPES.register(modBus);
        ModSounds.SOUNDS.register(modBus);
        ModParticleTypes.PARTICLE_TYPES.register(modBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.COMMON_SPEC);
        modBus.addListener((EntityAttributeCreationEvent event) ->
                event.put(ModEntities.SKY_CARRIER.get(), SkyCarrierEntity.createAttributes().m_22265_()));
        modBus.addListener((FMLCommonSetupEvent event) -> PacketHandler.init());
    }
}
