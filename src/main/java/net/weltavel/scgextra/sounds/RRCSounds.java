/*
 * Queues three gargoyle sound events on the shared ModSounds.SOUND_EVENTS register, each with a
 * registry name equal to its resource path. Each supplier builds its event later, when Forge fires
 * registration, so init() has to run before that, while the register still accepts entries.
 */
package net.weltavel.scgextra.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;
import net.weltavel.scgextra.SCGExtra;

public class RRCSounds {

	/**
	 * Empty on purpose: calling it initializes the class, which queues every field below.
	 */
	public static void init() {};

	public static final RegistryObject<SoundEvent> RRC_GARGOYLE_DEAD = ModSounds.SOUND_EVENTS.register("rrc.gargoyle.dead", () -> SoundEvent.m_262824_(SCGExtra.asResource("rrc.gargoyle.dead")));

	public static final RegistryObject<SoundEvent> RRC_GARGOYLE_HURT = ModSounds.SOUND_EVENTS.register("rrc.gargoyle.hurt", () -> SoundEvent.m_262824_(SCGExtra.asResource("rrc.gargoyle.hurt")));

	public static final RegistryObject<SoundEvent> RRC_GARGOYLE_IDLE = ModSounds.SOUND_EVENTS.register("rrc.gargoyle.idle", () -> SoundEvent.m_262824_(SCGExtra.asResource("rrc.gargoyle.idle")));
}
