// Stand-in for Curios' ICuriosItemHandler: an entity's curio slot groups by name.
package top.theillusivec4.curios.api.type.capability;

import java.util.Map;

import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {
    /** Each slot group ("back", "body") by its name. */
    Map<String, ICurioStacksHandler> getCurios();
}
