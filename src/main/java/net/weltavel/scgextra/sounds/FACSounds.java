package net.weltavel.scgextra.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;
import net.weltavel.scgextra.SCGExtra;

/**
 * Every field queues one sound in ModSounds.SOUND_EVENTS when this class is initialized.
 */
public class FACSounds {

	/**
	 * Empty on purpose: calling it initializes the class, which queues every field below.
	 */
	public static void init() {};

	public static final RegistryObject<SoundEvent> FAC_TANK_STUN = ModSounds.SOUND_EVENTS.register("fac.tank.stun", () -> SoundEvent.m_262824_(SCGExtra.asResource("fac.tank.stun")));
}
