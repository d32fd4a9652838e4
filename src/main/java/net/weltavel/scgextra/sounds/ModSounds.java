/*
 * Gathers sound events into one deferred register under the "scgextra" namespace and attaches it
 * to the mod event bus.
 */
package net.weltavel.scgextra.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModSounds {
	public static final DeferredRegister<SoundEvent> SOUND_EVENTS =  DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "scgextra");
	
	/**
	 * The init() calls load each group class, so its fields add entries before the register joins
	 * the bus.
	 */
	public static void register(IEventBus eventbus) {
		WhalerSounds.init();
		RRCSounds.init();
		FACSounds.init();
		WreckersSounds.init();
		AsgharianSounds.init();
		COGSounds.init();
		NeutralSounds.init();
		PiglinSounds.init();

		SOUND_EVENTS.register(eventbus);
	}
}
