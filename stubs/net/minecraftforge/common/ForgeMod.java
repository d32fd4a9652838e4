// Stand-in for ForgeMod: Forge's own attributes, registered through a DeferredRegister of Forge's
// that is filled when this class loads (Forge's registry event for attributes comes before any mod's).
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    private static final IForgeRegistry<Attribute> ATTRIBUTES = new ForgeRegistry<>(new ResourceLocation("minecraft", "attribute"));
    private static final DeferredRegister<Attribute> ATTRIBUTE_REGISTER = DeferredRegister.create(ATTRIBUTES, "forge");

    /** How much faster than normal the entity swims. */
    public static final RegistryObject<Attribute> SWIM_SPEED = ATTRIBUTE_REGISTER.register("swim_speed",
            () -> new Attribute("forge.swim_speed", 1.0D, 0.0D, 1024.0D));
    /** Added to the entity's step height. */
    public static final RegistryObject<Attribute> STEP_HEIGHT_ADDITION = ATTRIBUTE_REGISTER.register("step_height_addition",
            () -> new Attribute("forge.step_height", 0.0D, -512.0D, 512.0D));
    /** How far a player reaches to hit an entity. */
    public static final RegistryObject<Attribute> ENTITY_REACH = ATTRIBUTE_REGISTER.register("entity_reach",
            () -> new Attribute("forge.entity_reach", 3.0D, 0.0D, 1024.0D));

    static {
        EventBus forgeBus = new EventBus();
        ATTRIBUTE_REGISTER.register(forgeBus);
        forgeBus.post(new RegisterEvent(ATTRIBUTES));
    }
}
