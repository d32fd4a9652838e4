package net.weltavel.scgextra.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;
import net.weltavel.scgextra.SCGExtra;

/**
 * Every field queues one sound in ModSounds.SOUND_EVENTS when this class is initialized.
 */
public class AsgharianSounds {

	/**
	 * Empty on purpose: calling it initializes the class, which queues every field below.
	 */
	public static void init() {};

	public static final RegistryObject<SoundEvent> ASGHAR_WORKER_SAW = ModSounds.SOUND_EVENTS.register("asgharian.asghar_worker.saw", () -> SoundEvent.m_262824_(SCGExtra.asResource("asgharian.asghar_worker.saw")));
}
