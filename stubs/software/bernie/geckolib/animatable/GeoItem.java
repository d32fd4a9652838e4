// Stand-in for GeckoLib 4's GeoItem: an animated item (a singleton animatable).
package software.bernie.geckolib.animatable;

public interface GeoItem extends SingletonGeoAnimatable {
}
