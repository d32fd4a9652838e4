/*
 * Loads the mod once for the client side, then checks that its registers hold the sounds and
 * effects the code names, and that every entity type in the mod's namespace has a renderer and, if
 * living, default attributes.
 */
package net.weltavel.scgextra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.weltavel.scgextra.effects.EnlightenmentHealthBoostMobEffect;
import net.weltavel.scgextra.effects.ModEffects;
import net.weltavel.scgextra.item.ModItems;
import net.weltavel.scgextra.sounds.PiglinSounds;
import net.weltavel.scgextra.sounds.WhalerSounds;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/** The mod is built as Forge builds it and fills its registers. */
class StartTest {
    /**
     * Runs once before all tests; loading for the client side lets client-only setup, such as
     * renderers and item extensions, run too.
     */
    @BeforeAll
    static void load() {
        ModLoader.load(Dist.CLIENT);
    }

    @Test
    void registersHoldTheSoundsAndEffectsTheCodeNames() {
        // Compares the event's location with asResource of the same name, which holds only while
        // the register name and the location path match.
        assertEquals(SCGExtra.asResource("piglin.pigdread.walk"), PiglinSounds.PIGDREAD_WALK.get().m_11660_());
        assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(SCGExtra.asResource("whaler.guardian_statue.laser")));
        assertEquals(WhalerSounds.GUARDIAN_STATUE_LASER.get(),
                ForgeRegistries.SOUND_EVENTS.getValue(WhalerSounds.GUARDIAN_STATUE_LASER.getId()));
        assertNotNull(ModEffects.STUNNED_EFFECT.get());
        assertNotNull(ModEffects.INK_EFFECT.get());
        assertNotNull(ModEffects.GLOWING_INK_EFFECT.get());
        // The boost carries the modifier that the effect removes by its EFFECT_ID when it ends.
        assertEquals(EnlightenmentHealthBoostMobEffect.EFFECT_ID.toLowerCase(),
                ModEffects.ENLIGHTENMENT_HEALTH_BOOST.get().m_19485_().get(Attributes.f_22276_).m_22209_().toString());
        assertTrue(CommonConfig.enableAbilityWarning);
    }

    @Test
    void everyMobHasItsAttributesAndEveryTypeAndTheChainAxeTheirRenderer() {
        TestWorld world = new TestWorld();
        // Entity types from other namespaces, vanilla's included, are skipped by the namespace
        // check below.
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            if (ForgeRegistries.ENTITY_TYPES.getKey(type).m_135827_().equals(SCGExtra.MODID)) {
                assertTrue(ModLoader.get().renderers.containsKey(type), type::toString);
                // A type passes if the entity it creates in the test world is not living, or if
                // default attributes are registered for it; a living mob without them fails.
                assertTrue(!(type.m_20615_(world.level) instanceof LivingEntity) || DefaultAttributes.m_22301_(type), type::toString);
            }
        }
        // The chain axe's client extension must hand out a GeckoLib item renderer.
        assertInstanceOf(GeoItemRenderer.class, IClientItemExtensions.of(ModItems.NETHERITE_CHAIN_AXE.get()).getCustomRenderer());
    }
}
