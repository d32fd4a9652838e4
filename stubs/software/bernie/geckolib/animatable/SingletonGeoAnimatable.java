// Stand-in for GeckoLib 4's SingletonGeoAnimatable: one animatable object (an item) shared by many instances.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    /** GeckoLib registers it for trigger packets; client and server share one process here, so nothing to sync. */
    static void registerSyncedAnimatable(GeoAnimatable animatable) {
    }
}
