// Stand-in for GeckoLib 4's GeckoLibUtil: makes instance caches, and holds the hooks the console's tick
// and its data command call.
package software.bernie.geckolib.util;

import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;

public final class GeckoLibUtil {
    private GeckoLibUtil() {
    }

    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        return new AnimatableInstanceCache(animatable);
    }

    /**
     * One animation tick for an entity: call once per server tick for every entity, after it ticked (so its
     * old position is where the tick began). Does nothing for an entity that is not a GeoEntity.
     */
    public static void tickAnimations(Entity entity) {
        if (entity instanceof GeoEntity geo) {
            // Only living entities have a walk animation; others never count as moving, as in GeckoLib.
            double moved = entity instanceof LivingEntity
                    ? Math.hypot(entity.m_20185_() - entity.xo, entity.m_20189_() - entity.zo) : 0.0;
            geo.getAnimatableInstanceCache().getManagerForId(entity.m_19879_()).tick(moved, entity.toString());
        }
    }

    /** The clip each controller of a GeoEntity plays now (null when stopped), by controller name; empty for others. */
    public static Map<String, String> currentAnimations(Entity entity) {
        if (entity instanceof GeoEntity geo) {
            return geo.getAnimatableInstanceCache().getManagerForId(entity.m_19879_()).currentAnimations();
        }
        return Map.of();
    }
}
