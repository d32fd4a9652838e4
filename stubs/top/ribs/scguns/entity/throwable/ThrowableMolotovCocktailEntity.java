// Stand-in for the gun mod's ThrowableMolotovCocktailEntity: a thrown bottle that bursts when it
// lands or its fuse runs out and sets everything living near it on fire.
package top.ribs.scguns.entity.throwable;

import net.minecraft.server.Console;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import top.ribs.scguns.init.ModEntities;

public class ThrowableMolotovCocktailEntity extends ThrowableGrenadeEntity {
    private static final double RADIUS = 2.5;
    private static final int BURN_SECONDS = 5;

    public ThrowableMolotovCocktailEntity(EntityType<? extends ThrowableMolotovCocktailEntity> type, Level level) {
        super(type, level);
    }

    public ThrowableMolotovCocktailEntity(Level level, LivingEntity thrower, int timeLeft) {
        super(ModEntities.THROWABLE_MOLOTOV_COCKTAIL.get(), level, thrower, timeLeft);
    }

    @Override
    protected void onLand() {
        onFuseEnd();
    }

    @Override
    protected void onFuseEnd() {
        this.m_146870_();
        Console.out.println("molotov " + this + " burst at " + Math.round(this.m_20185_()) + " "
                + Math.round(this.m_20186_()) + " " + Math.round(this.m_20189_()));
        for (LivingEntity entity : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(RADIUS))) {
            entity.m_20254_(BURN_SECONDS);
        }
    }
}
