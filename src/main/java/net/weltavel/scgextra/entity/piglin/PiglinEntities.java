/*
 * Declares the entity types for a group of piglin mobs and two projectiles, then hooks them into
 * mod startup through the event bus passed to register. Each type is a RegistryObject added to the
 * shared ModEntities.ENTITY_TYPES register, and its value can only be read with get() once that
 * register has been filled. register must be called while the mod is being set up. Its listeners
 * later store attributes for the eight mobs and register a headshot box per mob with
 * BoundingBoxManager. On the client only, they also bind a renderer factory to every type, mobs
 * and projectiles alike.
 */
package net.weltavel.scgextra.entity.piglin;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegistryObject;
import net.weltavel.scgextra.SCGExtra;
import net.weltavel.scgextra.entity.ModEntities;
import net.weltavel.scgextra.entity.common.OffsetRotatedHeadshotBox;
import net.weltavel.scgextra.entity.common.client.BaseEntityRenderer;
import net.weltavel.scgextra.entity.common.client.ItemHoldingMobRenderer;
import net.weltavel.scgextra.entity.piglin.pigdread.PigdreadEntity;
import net.weltavel.scgextra.entity.piglin.pigkan.PigkanEntity;
import net.weltavel.scgextra.entity.piglin.piglin_blaze_kopter.PiglinBlazeKopterEntity;
import net.weltavel.scgextra.entity.piglin.piglin_blaze_kopter.PiglinBlazeKopterProjectile;
import net.weltavel.scgextra.entity.piglin.piglin_blaze_kopter.PiglinBlazeKopterRenderer;
import net.weltavel.scgextra.entity.piglin.piglin_hog_rider.PiglinHogRiderEntity;
import net.weltavel.scgextra.entity.piglin.piglin_hog_rider.PiglinHogRiderRenderer;
import net.weltavel.scgextra.entity.piglin.piglin_kiln_hog.PiglinKilnHogEntity;
import net.weltavel.scgextra.entity.piglin.piglin_kiln_hog.PiglinKilnHogRenderer;
import net.weltavel.scgextra.entity.piglin.piglin_nob.PiglinNobEntity;
import net.weltavel.scgextra.entity.piglin.piglin_nob.PiglinNobRenderer;
import net.weltavel.scgextra.entity.piglin.piglin_strider_rider.PiglinStriderRiderEntity;
import net.weltavel.scgextra.entity.piglin.piglin_warboss.PiglinWarbossEntity;
import net.weltavel.scgextra.entity.projectile.piglin_kiln_hog_magma_ball.PiglinKilnHogMagmaBall;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

import top.ribs.scguns.client.render.entity.ProjectileRenderer;
import top.ribs.scguns.common.BoundingBoxManager;
import top.ribs.scguns.common.headshot.RotatedHeadshotBox;

/**
 * Holds only static members and is never instantiated. Other code reaches these entity types
 * through the public RegistryObject fields.
 */
public class PiglinEntities {

    /**
     * The supplier lambda runs only when the registry is populated, not when the class loads, so
     * the constructor reference and builder chain stay deferred. The string passed to register is
     * repeated in the last builder call, so both must change together when a type is renamed.
     */
    public static final RegistryObject<EntityType<PiglinNobEntity>> PIGLIN_NOB =
            ModEntities.ENTITY_TYPES.register("piglin_nob", () ->
                    EntityType.Builder.<PiglinNobEntity>m_20704_(PiglinNobEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.6f, 2.375f)
                            .m_20712_("piglin_nob")
            );

    public static final RegistryObject<EntityType<PiglinStriderRiderEntity>> PIGLIN_STRIDER_RIDER =
            ModEntities.ENTITY_TYPES.register("piglin_strider_rider", () ->
                    EntityType.Builder.<PiglinStriderRiderEntity>m_20704_(PiglinStriderRiderEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.375f, 2.75f)
                            .m_20712_("piglin_strider_rider")
            );

    public static final RegistryObject<EntityType<PiglinHogRiderEntity>> PIGLIN_HOG_RIDER =
            ModEntities.ENTITY_TYPES.register("piglin_hog_rider", () ->
                    EntityType.Builder.<PiglinHogRiderEntity>m_20704_(PiglinHogRiderEntity::new, MobCategory.MONSTER)
                            .m_20699_(2f, 3.6875f)
                            .m_20712_("piglin_hog_rider")
            );

    public static final RegistryObject<EntityType<PiglinBlazeKopterEntity>> PIGLIN_BLAZE_KOPTER =
            ModEntities.ENTITY_TYPES.register("piglin_blaze_kopter", () ->
                    EntityType.Builder.<PiglinBlazeKopterEntity>m_20704_(PiglinBlazeKopterEntity::new, MobCategory.MONSTER)
                            .m_20699_(2.375f, 1.6875f)
                            .m_20712_("piglin_blaze_kopter")
            );

    public static final RegistryObject<EntityType<PigkanEntity>> PIGKAN =
            ModEntities.ENTITY_TYPES.register("pigkan", () ->
                    EntityType.Builder.<PigkanEntity>m_20704_(PigkanEntity::new, MobCategory.MONSTER)
                            .m_20699_(2.5f, 2.9375f)
                            .m_20712_("pigkan")
            );

    public static final RegistryObject<EntityType<PiglinKilnHogEntity>> PIGLIN_KILN_HOG =
            ModEntities.ENTITY_TYPES.register("piglin_kiln_hog", () ->
                    EntityType.Builder.<PiglinKilnHogEntity>m_20704_(PiglinKilnHogEntity::new, MobCategory.MONSTER)
                            .m_20699_(3.9f, 5f)
                            .m_20712_("piglin_kiln_hog")
            );

    /**
     * The two projectile types use MobCategory.MISC and add two integer builder calls that the mob
     * types lack. Below they get only a renderer: no attributes and no headshot box.
     */
    public static final RegistryObject<EntityType<PiglinKilnHogMagmaBall>> PIGLIN_KILN_HOG_MAGMA_BALL =
            ModEntities.ENTITY_TYPES.register("piglin_kiln_hog_magma_ball", () ->
                    EntityType.Builder.<PiglinKilnHogMagmaBall>m_20704_(PiglinKilnHogMagmaBall::new, MobCategory.MISC)
                            .m_20699_(1f, 1f)
                            .m_20702_(4)
                            .m_20717_(20)
                            .m_20712_("piglin_kiln_hog_magma_ball")
            );

    public static final RegistryObject<EntityType<PigdreadEntity>> PIGDREAD =
            ModEntities.ENTITY_TYPES.register("pigdread", () ->
                    EntityType.Builder.<PigdreadEntity>m_20704_(PigdreadEntity::new, MobCategory.MONSTER)
                            .m_20699_(3f, 4.3125f)
                            .m_20712_("pigdread")
            );

    public static final RegistryObject<EntityType<PiglinWarbossEntity>> PIGLIN_WARBOSS =
            ModEntities.ENTITY_TYPES.register("piglin_warboss", () ->
                    EntityType.Builder.<PiglinWarbossEntity>m_20704_(PiglinWarbossEntity::new, MobCategory.MONSTER)
                            .m_20699_(2.75f, 3.625f)
                            .m_20712_("piglin_warboss")
            );

    /**
     * Built the same way as the magma ball. It has its own float pair, and its second integer
     * argument is 3 rather than 20, so the two projectiles must be tuned separately.
     */
    public static final RegistryObject<EntityType<PiglinBlazeKopterProjectile>> PIGLIN_BLAZE_KOPTER_PROJECTILE =
            ModEntities.ENTITY_TYPES.register("piglin_blaze_kopter_projectile", () ->
                    EntityType.Builder.<PiglinBlazeKopterProjectile>m_20704_(PiglinBlazeKopterProjectile::new, MobCategory.MISC)
                            .m_20699_(0.25f, 0.25f)
                            .m_20702_(4)
                            .m_20717_(3)
                            .m_20712_("piglin_blaze_kopter_projectile")
            );

    /**
     * Must run before the mod event bus posts its lifecycle events, since each listener added here
     * only receives events posted after it is added.
     */
    public static void register(IEventBus modEventBus) {
        // Both of these listeners are added on every side, unlike the renderer listener, which
        // depends on the side check below.
        modEventBus.addListener(PiglinEntities::registerAttributes);
        modEventBus.addListener(PiglinEntities::onCommonSetup);

        // Renderers are only registered on the client
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // Adding this listener only on the client means the dedicated server never references
            // the @OnlyIn(Dist.CLIENT) method or the client renderer classes it uses.
            modEventBus.addListener(PiglinEntities::onClientSetup);
        }
    }

    /**
     * Covers exactly the eight MONSTER types and leaves out the two MISC projectiles. Each
     * createAttributes() returns a builder, and its final call produces the value stored for that
     * type. A mob type added above but not here gets no attributes from this method.
     */
    private static void registerAttributes(EntityAttributeCreationEvent event) {
        // get() works here because this event is posted after entity types are registered. Calling
        // it earlier, such as from a static initializer, would find no value yet.
        event.put(PIGLIN_NOB.get(), PiglinNobEntity.createAttributes().m_22265_());
        event.put(PIGLIN_STRIDER_RIDER.get(), PiglinStriderRiderEntity.createAttributes().m_22265_());
        event.put(PIGLIN_HOG_RIDER.get(), PiglinHogRiderEntity.createAttributes().m_22265_());
        event.put(PIGLIN_BLAZE_KOPTER.get(), PiglinBlazeKopterEntity.createAttributes().m_22265_());
        event.put(PIGKAN.get(), PigkanEntity.createAttributes().m_22265_());
        event.put(PIGLIN_KILN_HOG.get(), PiglinKilnHogEntity.createAttributes().m_22265_());
        event.put(PIGDREAD.get(), PigdreadEntity.createAttributes().m_22265_());
        event.put(PIGLIN_WARBOSS.get(), PiglinWarbossEntity.createAttributes().m_22265_());
    }

    /**
     * Registers one headshot box per mob type with BoundingBoxManager, for the same eight types as
     * registerAttributes. The numeric arguments differ for every type, so each line must be
     * adjusted on its own when a model changes.
     */
    private static void onCommonSetup(final FMLCommonSetupEvent event) {
        BoundingBoxManager.registerHeadshotBox(PIGLIN_NOB.get(), new RotatedHeadshotBox(12, 14, 22, 15, false, true));

        BoundingBoxManager.registerHeadshotBox(PIGLIN_STRIDER_RIDER.get(), new RotatedHeadshotBox(12, 8, 30, 0, false, true));

        BoundingBoxManager.registerHeadshotBox(PIGLIN_HOG_RIDER.get(), new RotatedHeadshotBox(14, 14, 42, 8, false, true));

        BoundingBoxManager.registerHeadshotBox(PIGLIN_BLAZE_KOPTER.get(), new RotatedHeadshotBox(10, 8, 18, 0, false, true));

        BoundingBoxManager.registerHeadshotBox(PIGKAN.get(), new RotatedHeadshotBox(8, 7, 18, 12, false, true));

        BoundingBoxManager.registerHeadshotBox(PIGLIN_KILN_HOG.get(), new RotatedHeadshotBox(20, 22, 49, 20, false, true));

        // Pigdread alone uses OffsetRotatedHeadshotBox, which takes an extra decimal argument
        // (10.5) and one more boolean than the RotatedHeadshotBox calls around it. Its diamond
        // type argument is inferred from the parameter type of registerHeadshotBox.
        BoundingBoxManager.registerHeadshotBox(PIGDREAD.get(), new OffsetRotatedHeadshotBox<>(24, 11, 42, 0, 10.5, false, true, true));

        BoundingBoxManager.registerHeadshotBox(PIGLIN_WARBOSS.get(), new RotatedHeadshotBox(14, 15, 30, 11, false, true));
    }

    /**
     * Each factory receives the renderer context and builds a GeckoLib renderer over a
     * DefaultedEntityGeoModel. The model resource comes from SCGExtra.asResource with a "piglin/"
     * prefix plus the registry name, so "pigdread" becomes "piglin/pigdread". Each of the eight
     * mob renderers chains hasGlowLayer and noDeathTilt onto the new renderer.
     */
    @OnlyIn(Dist.CLIENT)
    private static void onClientSetup(final FMLClientSetupEvent event) {
        // Register entity renderers
        EntityRenderers.m_174036_(PIGLIN_NOB.get(), ctx ->
                new PiglinNobRenderer<>(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("piglin/piglin_nob")))
                        .hasGlowLayer()
                        .noDeathTilt()
        );
        // The strider rider uses the shared ItemHoldingMobRenderer. The nob, hog rider, blaze
        // kopter and kiln hog each have their own renderer class instead.
        EntityRenderers.m_174036_(PIGLIN_STRIDER_RIDER.get(), ctx ->
                new ItemHoldingMobRenderer<>(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("piglin/piglin_strider_rider")))
                        .hasGlowLayer()
                        .noDeathTilt()
        );
        EntityRenderers.m_174036_(PIGLIN_HOG_RIDER.get(), ctx ->
                new PiglinHogRiderRenderer<>(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("piglin/piglin_hog_rider")))
                        .hasGlowLayer()
                        .noDeathTilt()
        );
        EntityRenderers.m_174036_(PIGLIN_BLAZE_KOPTER.get(), ctx ->
                new PiglinBlazeKopterRenderer<>(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("piglin/piglin_blaze_kopter")))
                        .hasGlowLayer()
                        .noDeathTilt()
        );
        // Pigkan, pigdread and warboss all use the plain BaseEntityRenderer and differ only in
        // their model resource path.
        EntityRenderers.m_174036_(PIGKAN.get(), ctx ->
                new BaseEntityRenderer<>(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("piglin/pigkan")))
                        .hasGlowLayer()
                        .noDeathTilt()
        );
        EntityRenderers.m_174036_(PIGLIN_KILN_HOG.get(), ctx ->
                new PiglinKilnHogRenderer<>(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("piglin/piglin_kiln_hog")))
                        .hasGlowLayer()
                        .noDeathTilt()
        );
        EntityRenderers.m_174036_(PIGDREAD.get(), ctx ->
                new BaseEntityRenderer<>(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("piglin/pigdread")))
                        .hasGlowLayer()
                        .noDeathTilt()
        );
        EntityRenderers.m_174036_(PIGLIN_WARBOSS.get(), ctx ->
                new BaseEntityRenderer<>(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("piglin/piglin_warboss")))
                        .hasGlowLayer()
                        .noDeathTilt()
        );
        // The magma ball is drawn by GeckoLib's GeoEntityRenderer directly, without the
        // hasGlowLayer and noDeathTilt calls the mobs chain. Its model path still follows the
        // "piglin/" plus registry name pattern.
        EntityRenderers.m_174036_(PIGLIN_KILN_HOG_MAGMA_BALL.get(),
                ctx -> new GeoEntityRenderer<>(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("piglin/piglin_kiln_hog_magma_ball")))
        );
        // The constructor reference serves as the factory because ProjectileRenderer's constructor
        // takes the same renderer context each factory receives. This projectile is the only type
        // here drawn without a GeckoLib model resource.
        EntityRenderers.m_174036_(PIGLIN_BLAZE_KOPTER_PROJECTILE.get(),
                ProjectileRenderer::new
        );
    }
}
