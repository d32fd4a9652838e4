/*
 * Declares the wrecker biker's ten sounds, split between the bike and its rider, under names
 * "wreckers.wrecker_biker.<sound>". init only loads the class; the static fields then queue each
 * event in ModSounds.SOUND_EVENTS in declaration order.
 */
package net.weltavel.scgextra.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;
import net.weltavel.scgextra.SCGExtra;

/**
 * Every field queues one sound in ModSounds.SOUND_EVENTS when this class is initialized.
 */
public class WreckersSounds {

	/**
	 * Empty on purpose: calling it initializes the class, which queues every field below.
	 */
	public static void init() {};

	/**
	 * Five bike sounds: death, hit, hurt, idle and idle while circling. The bike_ part sits inside
	 * the sound's name rather than as its own path segment, so bike and rider share the one
	 * wrecker_biker folder.
	 */
	public static final RegistryObject<SoundEvent> WRECKER_BIKER_BIKE_DEATH = ModSounds.SOUND_EVENTS.register("wreckers.wrecker_biker.bike_death", () -> SoundEvent.m_262824_(SCGExtra.asResource("wreckers.wrecker_biker.bike_death")));

	public static final RegistryObject<SoundEvent> WRECKER_BIKER_BIKE_HIT = ModSounds.SOUND_EVENTS.register("wreckers.wrecker_biker.bike_hit", () -> SoundEvent.m_262824_(SCGExtra.asResource("wreckers.wrecker_biker.bike_hit")));

	public static final RegistryObject<SoundEvent> WRECKER_BIKER_BIKE_HURT = ModSounds.SOUND_EVENTS.register("wreckers.wrecker_biker.bike_hurt", () -> SoundEvent.m_262824_(SCGExtra.asResource("wreckers.wrecker_biker.bike_hurt")));

	public static final RegistryObject<SoundEvent> WRECKER_BIKER_BIKE_IDLE = ModSounds.SOUND_EVENTS.register("wreckers.wrecker_biker.bike_idle", () -> SoundEvent.m_262824_(SCGExtra.asResource("wreckers.wrecker_biker.bike_idle")));

	/**
	 * The longest name here; the register name and the asResource path must stay the same string,
	 * or the event's location and its registry id differ.
	 */
	public static final RegistryObject<SoundEvent> WRECKER_BIKER_BIKE_IDLE_WHILE_CIRCLING = ModSounds.SOUND_EVENTS.register("wreckers.wrecker_biker.bike_idle_while_circling", () -> SoundEvent.m_262824_(SCGExtra.asResource("wreckers.wrecker_biker.bike_idle_while_circling")));

	/**
	 * The rider's five sounds are charge, death, hurt, idle and laugh, with rider_ in the sound's
	 * name just as bike_ marks the bike's.
	 */
	public static final RegistryObject<SoundEvent> WRECKER_BIKER_RIDER_CHARGE = ModSounds.SOUND_EVENTS.register("wreckers.wrecker_biker.rider_charge", () -> SoundEvent.m_262824_(SCGExtra.asResource("wreckers.wrecker_biker.rider_charge")));

	public static final RegistryObject<SoundEvent> WRECKER_BIKER_RIDER_DEATH = ModSounds.SOUND_EVENTS.register("wreckers.wrecker_biker.rider_death", () -> SoundEvent.m_262824_(SCGExtra.asResource("wreckers.wrecker_biker.rider_death")));

	public static final RegistryObject<SoundEvent> WRECKER_BIKER_RIDER_HURT = ModSounds.SOUND_EVENTS.register("wreckers.wrecker_biker.rider_hurt", () -> SoundEvent.m_262824_(SCGExtra.asResource("wreckers.wrecker_biker.rider_hurt")));

	public static final RegistryObject<SoundEvent> WRECKER_BIKER_RIDER_IDLE = ModSounds.SOUND_EVENTS.register("wreckers.wrecker_biker.rider_idle", () -> SoundEvent.m_262824_(SCGExtra.asResource("wreckers.wrecker_biker.rider_idle")));

	/**
	 * As with every field here, get() before the register has fired fails, since the supplier has
	 * not yet run.
	 */
	public static final RegistryObject<SoundEvent> WRECKER_BIKER_RIDER_LAUGH = ModSounds.SOUND_EVENTS.register("wreckers.wrecker_biker.rider_laugh", () -> SoundEvent.m_262824_(SCGExtra.asResource("wreckers.wrecker_biker.rider_laugh")));
}
