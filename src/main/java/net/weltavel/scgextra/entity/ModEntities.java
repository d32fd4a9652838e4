/*
 * Registers every entity type of the mod in one deferred register. It also wires the later loading
 * steps on the mod bus: attributes for each mob type, a spawn rule for the end stone crab,
 * headshot boxes for the two Cog mobs, and GeckoLib renderers on the client. register must run
 * from the mod constructor before the registry events fire. Every later step reads the types
 * through get(), which works only once the register has been filled.
 */
package net.weltavel.scgextra.entity;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.weltavel.scgextra.SCGExtra;
import net.weltavel.scgextra.entity.cog.gigantes.CogGigantesEntity;
import net.weltavel.scgextra.entity.cog.trenchbleeder.CogTrenchbleederEntity;
import net.weltavel.scgextra.entity.cog.trenchbleeder.CogTrenchbleederRenderer;
import net.weltavel.scgextra.entity.common.client.BaseEntityRenderer;
import net.weltavel.scgextra.entity.common.client.TransformableGunHoldingMobRenderer;
import net.weltavel.scgextra.entity.neutral.end.end_pod.EndPodEntity;
import net.weltavel.scgextra.entity.neutral.end.end_pod.EndPodRenderer;
import net.weltavel.scgextra.entity.neutral.end.end_stone_crab.EndStoneCrabEntity;
import net.weltavel.scgextra.entity.neutral.overworld.anomaly.AnomalyEntity;
import net.weltavel.scgextra.entity.neutral.overworld.anomaly.AnomalyRenderer;
import net.weltavel.scgextra.entity.projectile.SoulFireball;
import net.weltavel.scgextra.entity.rrc.drone.DroneEntity;
import net.weltavel.scgextra.entity.rrc.gargoyle.GargoyleEntity;
import net.weltavel.scgextra.entity.wreckers.wrecker_biker.WreckerBikerEntity;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

import top.ribs.scguns.common.BoundingBoxManager;
import top.ribs.scguns.common.headshot.RotatedHeadshotBox;

/**
 * The register of every entity type of the mod, and the types of the mobs that have no faction
 * register of their own, with their attributes, spawn rules and renderers, in the pattern of
 * PiglinEntities.
 */
public class ModEntities {
    /**
     * Each field below is a RegistryObject that is filled when the entity registry event fires.
     * get() on one before then throws, so the types are read only inside the listeners further
     * down.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "scgextra");

    /**
     * This is the only MISC type and the only one with the two extra builder calls. It gets no
     * attributes below, and the client draws it with NoopRenderer.
     */
    public static final RegistryObject<EntityType<SoulFireball>> LARGE_SOUL_FIREBALL =
            ENTITY_TYPES.register("large_soul_fireball", () ->
                    EntityType.Builder.<SoulFireball>m_20704_(SoulFireball::new, MobCategory.MISC)
                            .m_20699_(1.0f, 1.0f)
                            .m_20702_(4)
                            .m_20717_(10)
                            .m_20712_("large_soul_fireball")
            );

    /**
     * Every other type is a MONSTER, and each builder chain ends with the same string as its
     * registry name. Each of these types also needs an entry in registerAttributes, or spawning it
     * fails.
     */
    public static final RegistryObject<EntityType<EndStoneCrabEntity>> END_STONE_CRAB =
            ENTITY_TYPES.register("end_stone_crab", () ->
                    EntityType.Builder.<EndStoneCrabEntity>m_20704_(EndStoneCrabEntity::new, MobCategory.MONSTER)
                            .m_20699_(2.5f, 1.9f)
                            .m_20712_("end_stone_crab")
            );

    public static final RegistryObject<EntityType<EndPodEntity>> END_POD =
            ENTITY_TYPES.register("end_pod", () ->
                    EntityType.Builder.<EndPodEntity>m_20704_(EndPodEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.0f, 1.0f)
                            .m_20712_("end_pod")
            );

    public static final RegistryObject<EntityType<AnomalyEntity>> ANOMALY =
            ENTITY_TYPES.register("anomaly", () ->
                    EntityType.Builder.<AnomalyEntity>m_20704_(AnomalyEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.0f, 2.5f)
                            .m_20712_("anomaly")
            );

    public static final RegistryObject<EntityType<WreckerBikerEntity>> WRECKER_BIKER =
            ENTITY_TYPES.register("wrecker_biker", () ->
                    EntityType.Builder.<WreckerBikerEntity>m_20704_(WreckerBikerEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.4f, 2.2f)
                            .m_20712_("wrecker_biker")
            );

    public static final RegistryObject<EntityType<CogTrenchbleederEntity>> COG_TRENCHBLEEDER =
            ENTITY_TYPES.register("cog_trenchbleeder", () ->
                    EntityType.Builder.<CogTrenchbleederEntity>m_20704_(CogTrenchbleederEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.5f, 2.5f)
                            .m_20712_("cog_trenchbleeder")
            );

    public static final RegistryObject<EntityType<CogGigantesEntity>> COG_GIGANTES =
            ENTITY_TYPES.register("cog_gigantes", () ->
                    EntityType.Builder.<CogGigantesEntity>m_20704_(CogGigantesEntity::new, MobCategory.MONSTER)
                            .m_20699_(2.4f, 4.0f)
                            .m_20712_("cog_gigantes")
            );

    public static final RegistryObject<EntityType<DroneEntity>> DRONE =
            ENTITY_TYPES.register("drone", () ->
                    EntityType.Builder.<DroneEntity>m_20704_(DroneEntity::new, MobCategory.MONSTER)
                            .m_20699_(2.0f, 1.5f)
                            .m_20712_("drone")
            );

    public static final RegistryObject<EntityType<GargoyleEntity>> GARGOYLE =
            ENTITY_TYPES.register("gargoyle", () ->
                    EntityType.Builder.<GargoyleEntity>m_20704_(GargoyleEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.2f, 2.0f)
                            .m_20712_("gargoyle")
            );

    /**
     * Must be given the mod event bus, on which the attribute, spawn placement and client setup
     * events are fired.
     */
    public static void register(IEventBus modEventBus) {
        // The register goes on the bus first. The listeners run later, when their events fire, and
        // by then the types exist.
        ENTITY_TYPES.register(modEventBus);
        modEventBus.addListener(ModEntities::registerAttributes);
        modEventBus.addListener(ModEntities::registerSpawnPlacements);
        modEventBus.addListener(ModEntities::onCommonSetup);
        // The renderer listener is added only when the physical side is the client; the method it
        // names is also marked @OnlyIn(Dist.CLIENT).
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.addListener(ModEntities::onClientSetup);
        }
    }

    /**
     * Holds one entry per mob type, so a new mob above needs a line here too. Each entry hands the
     * event that entity's own createAttributes builder, finished into a supplier.
     */
    private static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(END_STONE_CRAB.get(), EndStoneCrabEntity.createAttributes().m_22265_());
        event.put(END_POD.get(), EndPodEntity.createAttributes().m_22265_());
        event.put(ANOMALY.get(), AnomalyEntity.createAttributes().m_22265_());
        event.put(WRECKER_BIKER.get(), WreckerBikerEntity.createAttributes().m_22265_());
        event.put(COG_TRENCHBLEEDER.get(), CogTrenchbleederEntity.createAttributes().m_22265_());
        event.put(COG_GIGANTES.get(), CogGigantesEntity.createAttributes().m_22265_());
        event.put(DRONE.get(), DroneEntity.createAttributes().m_22265_());
        event.put(GARGOYLE.get(), GargoyleEntity.createAttributes().m_22265_());
    }

    /**
     * Only the end stone crab gets a placement rule here, checked by its own static method.
     * REPLACE overrides any rule already registered for that type.
     */
    private static void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        event.register(END_STONE_CRAB.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                EndStoneCrabEntity::m_219013_, SpawnPlacementRegisterEvent.Operation.REPLACE);
    }

    /**
     * Runs on both sides, so headshots count on a dedicated server too; the gigantes' headshot
     * stun counts the hits inside its box.
     */
    private static void onCommonSetup(final FMLCommonSetupEvent event) {
        // Runs at common setup, after the registers are filled, so get() returns the registered
        // types. Only the two Cog types get boxes here. The gigantes box uses larger figures in
        // its first four arguments (14, 14, 50, 4 against 10, 10, 30, 2), and both boxes share the
        // same two flags.
        BoundingBoxManager.registerHeadshotBox(COG_TRENCHBLEEDER.get(), new RotatedHeadshotBox(10, 10, 30, 2, false, true));
        BoundingBoxManager.registerHeadshotBox(COG_GIGANTES.get(), new RotatedHeadshotBox(14, 14, 50, 4, false, true));
    }

    /**
     * Binds each type to a renderer factory, which runs later with a context each time a renderer
     * is built. Each model location comes from asResource as folder then mob name, for example
     * scgextra:cog/cog_gigantes. GeckoLib's defaulted model finds the model, texture and animation
     * files from that one location.
     */
    @OnlyIn(Dist.CLIENT)
    private static void onClientSetup(final FMLClientSetupEvent event) {
        EntityRenderers.m_174036_(END_STONE_CRAB.get(), ctx ->
                new BaseEntityRenderer<>(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("neutral/end_stone_crab")))
                        .noDeathTilt()
        );
        // The end pod and the anomaly are the only mobs here whose renderers skip noDeathTilt.
        EntityRenderers.m_174036_(END_POD.get(), ctx ->
                new EndPodRenderer<>(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("neutral/end_pod")))
        );
        // The anomaly is the only mob here that adds a glow layer.
        EntityRenderers.m_174036_(ANOMALY.get(), ctx ->
                new AnomalyRenderer<>(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("neutral/anomaly")))
                        .hasGlowLayer()
        );
        EntityRenderers.m_174036_(WRECKER_BIKER.get(), ctx ->
                new BaseEntityRenderer<>(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("wreckers/wrecker_biker")))
                        .noDeathTilt()
        );
        // The trenchbleeder uses its own renderer subclass but still chains noDeathTilt like the
        // other mobs.
        EntityRenderers.m_174036_(COG_TRENCHBLEEDER.get(), ctx ->
                new CogTrenchbleederRenderer(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("cog/cog_trenchbleeder")))
                        .noDeathTilt()
        );
        EntityRenderers.m_174036_(COG_GIGANTES.get(), ctx ->
                new BaseEntityRenderer<>(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("cog/cog_gigantes")))
                        .noDeathTilt()
        );
        EntityRenderers.m_174036_(DRONE.get(), ctx ->
                new BaseEntityRenderer<>(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("rrc/drone")))
                        .noDeathTilt()
        );
        // The gargoyle is the only mob here drawn by TransformableGunHoldingMobRenderer. Its model
        // sits in the rrc folder, like the drone's.
        EntityRenderers.m_174036_(GARGOYLE.get(), ctx ->
                new TransformableGunHoldingMobRenderer<>(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("rrc/gargoyle")))
                        .noDeathTilt()
        );
        // Each registered type gets a renderer entry on the client, so the fireball gets one that
        // draws nothing.
        EntityRenderers.m_174036_(LARGE_SOUL_FIREBALL.get(), ctx ->
                new NoopRenderer<>(ctx)
        );
    }
}
