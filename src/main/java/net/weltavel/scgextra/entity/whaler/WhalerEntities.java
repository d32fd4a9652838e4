/*
 * Declares twelve entity types in ModEntities.ENTITY_TYPES: eight MONSTER mobs and four MISC
 * projectiles. Each is built from a constructor or factory, with two size numbers passed to
 * m_20699_ and the same id it is registered under. register always adds the attribute and common
 * setup listeners, and adds the client setup listener only on the client. From there,
 * registerAttributes gives the eight mobs their attribute sets, onCommonSetup gives five of them a
 * scguns RotatedHeadshotBox, and onClientSetup binds a renderer to all twelve types.
 */
package net.weltavel.scgextra.entity.whaler;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.NoopRenderer;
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
import net.weltavel.scgextra.entity.common.client.BaseEntityRenderer;
import net.weltavel.scgextra.entity.common.client.GunHoldingMobRenderer;
import net.weltavel.scgextra.entity.projectile.ArmoredWhaleProjectileEntity;
import net.weltavel.scgextra.entity.projectile.ink_projectile.InkProjectileEntity;
import net.weltavel.scgextra.entity.projectile.ink_projectile.InkProjectileModel;
import net.weltavel.scgextra.entity.projectile.net.NetEntity;
import net.weltavel.scgextra.entity.projectile.net.NetEntityRenderer;
import net.weltavel.scgextra.entity.whaler.armoredwhale.ArmoredWhaleEntity;
import net.weltavel.scgextra.entity.whaler.armoredwhale.ArmoredWhaleRenderer;
import net.weltavel.scgextra.entity.whaler.armoredwhale.MountedGunProjectileEntity;
import net.weltavel.scgextra.entity.whaler.fishfolk.FishFolkEntity;
import net.weltavel.scgextra.entity.whaler.fishfolk.FishFolkModel;
import net.weltavel.scgextra.entity.whaler.guardian_statue.GuardianStatueEntity;
import net.weltavel.scgextra.entity.whaler.lion_fish.LionFishEntity;
import net.weltavel.scgextra.entity.whaler.pufficus.PufficusEntity;
import net.weltavel.scgextra.entity.whaler.salmonsaur.SalmonsaurEntity;
import net.weltavel.scgextra.entity.whaler.salmonsaur.SalmonsaurRenderer;
import net.weltavel.scgextra.entity.whaler.tentacliator.TentacliatorEntity;
import net.weltavel.scgextra.entity.whaler.tentacliator.TentacliatorModel;
import net.weltavel.scgextra.entity.whaler.turtleman.TurtlemanEntity;
import net.weltavel.scgextra.entity.whaler.turtleman.TurtlemanRenderer;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

import top.ribs.scguns.client.render.entity.ProjectileRenderer;
import top.ribs.scguns.common.BoundingBoxManager;
import top.ribs.scguns.common.headshot.RotatedHeadshotBox;

/**
 * Registers the whaler mob and projectile types and hooks their attributes, headshot boxes and
 * renderers onto the mod event bus, in the pattern of PiglinEntities. The fields hold deferred
 * RegistryObjects, so .get() is only called inside the event handlers.
 */
public class WhalerEntities {

    /**
     * The largest mob here, m_20699_(4, 6.625). For every type in this class the string passed to
     * m_20712_ matches the registry id, so a rename has to change both.
     */
    public static final RegistryObject<EntityType<ArmoredWhaleEntity>> ARMORED_WHALE =
            ModEntities.ENTITY_TYPES.register("armored_whale", () ->
                    EntityType.Builder.<ArmoredWhaleEntity>m_20704_(ArmoredWhaleEntity::new, MobCategory.MONSTER)
                            .m_20699_(4f, 6.625f)
                            .m_20712_("armored_whale")
            );

    /**
     * Fish folk, tentacliator and turtleman are close in size, 0.7 to 1 by 1.9 to 2.2, and all
     * three get head boxes in onCommonSetup.
     */
    public static final RegistryObject<EntityType<FishFolkEntity>> FISH_FOLK =
            ModEntities.ENTITY_TYPES.register("fish_folk", () ->
                    EntityType.Builder.<FishFolkEntity>m_20704_(FishFolkEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.7f, 1.9f)
                            .m_20712_("fish_folk")
            );

    /**
     * A MONSTER like the rest, but, like the armored whale and salmonsaur, it gets no entry in
     * onCommonSetup.
     */
    public static final RegistryObject<EntityType<LionFishEntity>> LION_FISH =
            ModEntities.ENTITY_TYPES.register("lion_fish", () ->
                    EntityType.Builder.<LionFishEntity>m_20704_(LionFishEntity::new, MobCategory.MONSTER)
                            .m_20699_(2f, 2.5f)
                            .m_20712_("lion_fish")
            );

    /**
     * Sized 1.8 by 2.6; it is later given the only head box with a nonzero fourth value.
     */
    public static final RegistryObject<EntityType<PufficusEntity>> PUFFICUS =
            ModEntities.ENTITY_TYPES.register("pufficus", () ->
                    EntityType.Builder.<PufficusEntity>m_20704_(PufficusEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.8f, 2.6f)
                            .m_20712_("pufficus")
            );

    /**
     * The main box is the body part's size; the tail, head and weak points are parts.
     */
    public static final RegistryObject<EntityType<SalmonsaurEntity>> SALMONSAUR =
            ModEntities.ENTITY_TYPES.register("salmonsaur", () ->
                    EntityType.Builder.<SalmonsaurEntity>m_20704_(SalmonsaurEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.85f, 2.4f)
                            .m_20712_("salmonsaur")
            );

    /**
     * The one gun-holding mob whose renderer also adds a glow layer.
     */
    public static final RegistryObject<EntityType<TentacliatorEntity>> TENTACLIATOR =
            ModEntities.ENTITY_TYPES.register("tentacliator", () ->
                    EntityType.Builder.<TentacliatorEntity>m_20704_(TentacliatorEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.9f, 2.2f)
                            .m_20712_("tentacliator")
            );

    public static final RegistryObject<EntityType<TurtlemanEntity>> TURTLEMAN =
            ModEntities.ENTITY_TYPES.register("turtleman", () ->
                    EntityType.Builder.<TurtlemanEntity>m_20704_(TurtlemanEntity::new, MobCategory.MONSTER)
                            .m_20699_(1f, 1.9f)
                            .m_20712_("turtleman")
            );

    public static final RegistryObject<EntityType<GuardianStatueEntity>> GUARDIAN_STATUE =
            ModEntities.ENTITY_TYPES.register("guardian_statue", () ->
                    EntityType.Builder.<GuardianStatueEntity>m_20704_(GuardianStatueEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.5f, 3f)
                            .m_20712_("guardian_statue")
            );

    /**
     * Projectiles use MobCategory.MISC and get neither an attribute set nor a headshot box.
     */
    public static final RegistryObject<EntityType<MountedGunProjectileEntity>> MOUNTED_GUN_PROJECTILE =
            ModEntities.ENTITY_TYPES.register("mounted_gun_projectile", () ->
                    EntityType.Builder.<MountedGunProjectileEntity>m_20704_(MountedGunProjectileEntity::new, MobCategory.MISC)
                            .m_20699_(0.25f, 0.25f)
                            .m_20702_(4)
                            .m_20717_(3)
                            .m_20712_("mounted_gun_projectile")
            );

    /**
     * Same builder settings as MOUNTED_GUN_PROJECTILE, but created through the static
     * ArmoredWhaleProjectileEntity::create factory instead of a constructor.
     */
    public static final RegistryObject<EntityType<ArmoredWhaleProjectileEntity>> ARMORED_WHALE_PROJECTILE =
            ModEntities.ENTITY_TYPES.register("armored_whale_projectile", () ->
                    EntityType.Builder.<ArmoredWhaleProjectileEntity>m_20704_(ArmoredWhaleProjectileEntity::create, MobCategory.MISC)
                            .m_20699_(0.25f, 0.25f)
                            .m_20702_(4)
                            .m_20717_(3)
                            .m_20712_("armored_whale_projectile")
            );

    /**
     * The net and ink projectiles share m_20699_(0.5, 0.5) and pass 20 to m_20717_, where the two
     * gun projectiles pass 3.
     */
    public static final RegistryObject<EntityType<NetEntity>> NET =
            ModEntities.ENTITY_TYPES.register("net", () ->
                    EntityType.Builder.<NetEntity>m_20704_(NetEntity::new, MobCategory.MISC)
                            .m_20699_(0.5f, 0.5f)
                            .m_20702_(4)
                            .m_20717_(20)
                            .m_20712_("net")
            );

    /**
     * Like the other MISC types, it has no entry in registerAttributes or onCommonSetup, only a
     * renderer.
     */
    public static final RegistryObject<EntityType<InkProjectileEntity>> INK_PROJECTILE =
            ModEntities.ENTITY_TYPES.register("ink_projectile", () ->
                    EntityType.Builder.<InkProjectileEntity>m_20704_(InkProjectileEntity::new, MobCategory.MISC)
                            .m_20699_(0.5f, 0.5f)
                            .m_20702_(4)
                            .m_20717_(20)
                            .m_20712_("ink_projectile")
            );

    /**
     * Must be given the mod event bus, on which the attribute, common setup and client setup
     * events are fired.
     */
    public static void register(IEventBus modEventBus) {
        // Each .get() in the handlers runs only when these events fire, after the deferred
        // register has filled the RegistryObjects.
        modEventBus.addListener(WhalerEntities::registerAttributes);
        // Headshot boxes are registered during common setup, so they exist on both client and
        // server.
        modEventBus.addListener(WhalerEntities::onCommonSetup);

        // Renderers are only registered on the client
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // Keeps the @OnlyIn client method and the renderer classes it names from being touched
            // on a dedicated server.
            modEventBus.addListener(WhalerEntities::onClientSetup);
        }
    }

    private static void registerAttributes(EntityAttributeCreationEvent event) {
        // Each createAttributes builder is built with m_22265_ and put against its type. All eight
        // MONSTER types have an entry, so a new mob type needs one here too.
        event.put(ARMORED_WHALE.get(), ArmoredWhaleEntity.createAttributes().m_22265_());
        event.put(FISH_FOLK.get(), FishFolkEntity.createAttributes().m_22265_());
        event.put(LION_FISH.get(), LionFishEntity.createAttributes().m_22265_());
        event.put(PUFFICUS.get(), PufficusEntity.createAttributes().m_22265_());
        event.put(SALMONSAUR.get(), SalmonsaurEntity.createAttributes().m_22265_());
        event.put(TENTACLIATOR.get(), TentacliatorEntity.createAttributes().m_22265_());
        event.put(TURTLEMAN.get(), TurtlemanEntity.createAttributes().m_22265_());
        event.put(GUARDIAN_STATUE.get(), GuardianStatueEntity.createAttributes().m_22265_());
    }

    /**
     * Head boxes for the mobs with one head; the armored whale, lion fish and salmonsaur are hit
     * in the head through their weak-point parts instead.
     */
    private static void onCommonSetup(final FMLCommonSetupEvent event) {
        // The six numbers and two flags go straight into the scguns RotatedHeadshotBox, and all
        // five boxes pass false then true as the flags.
        BoundingBoxManager.registerHeadshotBox(FISH_FOLK.get(), new RotatedHeadshotBox<>(8, 8, 22, 0, false, true));

        // Unlike the other four, this box has differing first two values, 14 and 12, and a fourth
        // value of 4.
        BoundingBoxManager.registerHeadshotBox(PUFFICUS.get(), new RotatedHeadshotBox<>(14, 12, 28, 4, false, true));

        BoundingBoxManager.registerHeadshotBox(TENTACLIATOR.get(), new RotatedHeadshotBox<>(10, 10, 25, 0, false, true));

        BoundingBoxManager.registerHeadshotBox(TURTLEMAN.get(), new RotatedHeadshotBox<>(8, 8, 22, 2, false, true));

        BoundingBoxManager.registerHeadshotBox(GUARDIAN_STATUE.get(), new RotatedHeadshotBox<>(12, 12, 34, 0, false, true));
    }

    /**
     * Each mob loads its model from the asset path "whaler/<registry id>".
     */
    @OnlyIn(Dist.CLIENT)
    private static void onClientSetup(final FMLClientSetupEvent event) {
        // All eight mob renderers chain noDeathTilt, and only the armored whale, tentacliator and
        // guardian statue also chain hasGlowLayer.
        EntityRenderers.m_174036_(ARMORED_WHALE.get(), ctx ->
                new ArmoredWhaleRenderer<>(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("whaler/armored_whale")))
                        .hasGlowLayer()
                        .noDeathTilt()
        );
        // Fish folk and tentacliator use GunHoldingMobRenderer with model classes of their own
        // instead of DefaultedEntityGeoModel.
        EntityRenderers.m_174036_(FISH_FOLK.get(), ctx ->
                new GunHoldingMobRenderer<>(ctx, new FishFolkModel<>(SCGExtra.asResource("whaler/fish_folk")))
                        .noDeathTilt()
        );
        // Lion fish, pufficus and guardian statue use the shared BaseEntityRenderer over a
        // defaulted model.
        EntityRenderers.m_174036_(LION_FISH.get(), ctx ->
                new BaseEntityRenderer<>(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("whaler/lion_fish")))
                        .noDeathTilt()
        );
        EntityRenderers.m_174036_(PUFFICUS.get(), ctx ->
                new BaseEntityRenderer<>(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("whaler/pufficus")))
                        .noDeathTilt()
        );
        // Salmonsaur and turtleman have renderer classes of their own, each over a defaulted
        // model.
        EntityRenderers.m_174036_(SALMONSAUR.get(), ctx ->
                new SalmonsaurRenderer<>(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("whaler/salmonsaur")))
                        .noDeathTilt()
        );
        // The glow layer lights the glowing variant's texture.
        EntityRenderers.m_174036_(TENTACLIATOR.get(), ctx ->
                new GunHoldingMobRenderer<>(ctx, new TentacliatorModel<>(SCGExtra.asResource("whaler/tentacliator")))
                        .hasGlowLayer()
                        .noDeathTilt()
        );
        EntityRenderers.m_174036_(TURTLEMAN.get(), ctx ->
                new TurtlemanRenderer<>(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("whaler/turtleman")))
                        .noDeathTilt()
        );
        EntityRenderers.m_174036_(GUARDIAN_STATUE.get(), ctx ->
                new BaseEntityRenderer<>(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("whaler/guardian_statue")))
                        .hasGlowLayer()
                        .noDeathTilt()
        );
        // The mounted gun shot reuses the scguns ProjectileRenderer, passed by constructor
        // reference so it takes the context directly.
        EntityRenderers.m_174036_(MOUNTED_GUN_PROJECTILE.get(),
                ProjectileRenderer::new
        );
        // NoopRenderer draws nothing, so this projectile has no visible model.
        EntityRenderers.m_174036_(ARMORED_WHALE_PROJECTILE.get(), ctx ->
                new NoopRenderer<>(ctx)
        );
        // Net and ink chain no builder calls; their models come from whaler/net and
        // whaler/ink_projectile.
        EntityRenderers.m_174036_(NET.get(), ctx ->
                new NetEntityRenderer(ctx, new DefaultedEntityGeoModel<>(SCGExtra.asResource("whaler/net")))
        );
        // Ink uses GeckoLib's plain GeoEntityRenderer with its own InkProjectileModel rather than
        // a renderer from this mod.
        EntityRenderers.m_174036_(INK_PROJECTILE.get(), ctx ->
                new GeoEntityRenderer<>(ctx, new InkProjectileModel<>(SCGExtra.asResource("whaler/ink_projectile")))
        );
    }
}
