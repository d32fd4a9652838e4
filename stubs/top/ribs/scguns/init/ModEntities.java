// Stand-in for the gun mod's ModEntities: the entity types the mod and the gun mod's items name,
// under "scguns".
package top.ribs.scguns.init;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import top.ribs.scguns.entity.monster.SkyCarrierEntity;
import top.ribs.scguns.entity.projectile.EnemyProjectileEntity;
import top.ribs.scguns.entity.projectile.LightningProjectileEntity;
import top.ribs.scguns.entity.projectile.ProjectileEntity;
import top.ribs.scguns.entity.throwable.ThrowableGrenadeEntity;
import top.ribs.scguns.entity.throwable.ThrowableMolotovCocktailEntity;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "scguns");

    public static final RegistryObject<EntityType<ProjectileEntity>> PROJECTILE = ENTITY_TYPES.register("projectile",
            () -> EntityType.Builder.<ProjectileEntity>m_20704_(ProjectileEntity::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F).m_20712_("projectile"));
    public static final RegistryObject<EntityType<LightningProjectileEntity>> LIGHTNING_PROJECTILE = ENTITY_TYPES.register("lightning_projectile",
            () -> EntityType.Builder.<LightningProjectileEntity>m_20704_(LightningProjectileEntity::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F).m_20712_("lightning_projectile"));
    public static final RegistryObject<EntityType<EnemyProjectileEntity>> ENEMY_PROJECTILE = ENTITY_TYPES.register("enemy_projectile",
            () -> EntityType.Builder.<EnemyProjectileEntity>m_20704_(EnemyProjectileEntity::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F).m_20712_("enemy_projectile"));
    public static final RegistryObject<EntityType<ThrowableGrenadeEntity>> THROWABLE_GRENADE = ENTITY_TYPES.register("throwable_grenade",
            () -> EntityType.Builder.<ThrowableGrenadeEntity>m_20704_(ThrowableGrenadeEntity::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F).m_20712_("throwable_grenade"));
    public static final RegistryObject<EntityType<ThrowableMolotovCocktailEntity>> THROWABLE_MOLOTOV_COCKTAIL = ENTITY_TYPES.register("throwable_molotov_cocktail",
            () -> EntityType.Builder.<ThrowableMolotovCocktailEntity>m_20704_(ThrowableMolotovCocktailEntity::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F).m_20712_("throwable_molotov_cocktail"));
    public static final RegistryObject<EntityType<SkyCarrierEntity>> SKY_CARRIER = ENTITY_TYPES.register("sky_carrier",
            () -> EntityType.Builder.<SkyCarrierEntity>m_20704_(SkyCarrierEntity::new, MobCategory.MONSTER)
                    .m_20699_(2.0F, 1.0F).m_20712_("sky_carrier"));
}
