/*
 * Declares the piglin group of sound events, each as a static RegistryObject that adds one entry
 * to the shared ModSounds.SOUND_EVENTS register when the class initializes. That initialization is
 * triggered by ModSounds.register calling init(), which happens before the register is handed to
 * the event bus. Each entry pairs a registry name of the form piglin.<unit>.<action> with a
 * supplier that builds the SoundEvent from SCGExtra.asResource applied to the same string, so
 * every key here matches its sound's location. The suppliers run later, when the registry is
 * filled, and a RegistryObject yields its SoundEvent only after that.
 */
package net.weltavel.scgextra.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;
import net.weltavel.scgextra.SCGExtra;

public class PiglinSounds {
	
	/**
	 * The empty body is enough: invoking a static method first runs all static field initializers
	 * of the class in source order, and those perform the registrations below.
	 */
	public static void init() {};

	/**
	 * The first argument is the registry name inside the "scgextra" register; the lambda is
	 * stored, not run here, and Forge calls it when the sound registry is populated. Names must
	 * stay distinct across every group sharing SOUND_EVENTS.
	 */
	public static final RegistryObject<SoundEvent> PIGLIN_NOB_ATTACK = ModSounds.SOUND_EVENTS.register("piglin.piglin_nob.attack", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.piglin_nob.attack")));
	
	public static final RegistryObject<SoundEvent> PIGLIN_NOB_DEATH = ModSounds.SOUND_EVENTS.register("piglin.piglin_nob.death", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.piglin_nob.death")));

	public static final RegistryObject<SoundEvent> PIGLIN_NOB_IDLE = ModSounds.SOUND_EVENTS.register("piglin.piglin_nob.idle", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.piglin_nob.idle")));

	public static final RegistryObject<SoundEvent> PIGLIN_NOB_SCREAM = ModSounds.SOUND_EVENTS.register("piglin.piglin_nob.scream", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.piglin_nob.scream")));
	
	/**
	 * The four hog rider entries share the unit segment piglin_hog_rider, and only the last
	 * segment picks the action.
	 */
	public static final RegistryObject<SoundEvent> PIGLIN_HOG_RIDER_ATTACK = ModSounds.SOUND_EVENTS.register("piglin.piglin_hog_rider.attack", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.piglin_hog_rider.attack")));

	public static final RegistryObject<SoundEvent> PIGLIN_HOG_RIDER_IDLE = ModSounds.SOUND_EVENTS.register("piglin.piglin_hog_rider.idle", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.piglin_hog_rider.idle")));

	public static final RegistryObject<SoundEvent> PIGLIN_HOG_RIDER_STUN = ModSounds.SOUND_EVENTS.register("piglin.piglin_hog_rider.stun", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.piglin_hog_rider.stun")));

	public static final RegistryObject<SoundEvent> PIGLIN_HOG_RIDER_ROAR = ModSounds.SOUND_EVENTS.register("piglin.piglin_hog_rider.roar", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.piglin_hog_rider.roar")));

	public static final RegistryObject<SoundEvent> PIGLIN_STRIDER_RIDER_ATTACK = ModSounds.SOUND_EVENTS.register("piglin.piglin_strider_rider.attack", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.piglin_strider_rider.attack")));

	public static final RegistryObject<SoundEvent> PIGLIN_STRIDER_RIDER_IDLE = ModSounds.SOUND_EVENTS.register("piglin.piglin_strider_rider.idle", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.piglin_strider_rider.idle")));

	public static final RegistryObject<SoundEvent> PIGLIN_STRIDER_RIDER_DEATH = ModSounds.SOUND_EVENTS.register("piglin.piglin_strider_rider.death", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.piglin_strider_rider.death")));

	/**
	 * Blaze kopter sounds follow the same rule, e.g. PIGLIN_BLAZE_KOPTER_GUN registers the key
	 * piglin.piglin_blaze_kopter.gun.
	 */
	public static final RegistryObject<SoundEvent> PIGLIN_BLAZE_KOPTER_GUN = ModSounds.SOUND_EVENTS.register("piglin.piglin_blaze_kopter.gun", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.piglin_blaze_kopter.gun")));

	public static final RegistryObject<SoundEvent> PIGLIN_BLAZE_KOPTER_IDLE = ModSounds.SOUND_EVENTS.register("piglin.piglin_blaze_kopter.idle", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.piglin_blaze_kopter.idle")));

	public static final RegistryObject<SoundEvent> PIGLIN_BLAZE_KOPTER_DEATH = ModSounds.SOUND_EVENTS.register("piglin.piglin_blaze_kopter.death", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.piglin_blaze_kopter.death")));

	/**
	 * From here the field name drops the PIGLIN_ prefix while the key keeps it: PIGKAN_IDLE
	 * registers piglin.pigkan.idle, so take keys from the string, not the field name.
	 */
	public static final RegistryObject<SoundEvent> PIGKAN_IDLE = ModSounds.SOUND_EVENTS.register("piglin.pigkan.idle", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.pigkan.idle")));

	public static final RegistryObject<SoundEvent> PIGKAN_DEATH = ModSounds.SOUND_EVENTS.register("piglin.pigkan.death", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.pigkan.death")));

	public static final RegistryObject<SoundEvent> PIGDREAD_IDLE = ModSounds.SOUND_EVENTS.register("piglin.pigdread.idle", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.pigdread.idle")));

	public static final RegistryObject<SoundEvent> PIGDREAD_DEATH = ModSounds.SOUND_EVENTS.register("piglin.pigdread.death", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.pigdread.death")));

	/**
	 * Pigdread has five entries, and no other unit here has its own walk, hurt or speed key.
	 */
	public static final RegistryObject<SoundEvent> PIGDREAD_WALK = ModSounds.SOUND_EVENTS.register("piglin.pigdread.walk", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.pigdread.walk")));

	public static final RegistryObject<SoundEvent> PIGDREAD_HURT = ModSounds.SOUND_EVENTS.register("piglin.pigdread.hurt", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.pigdread.hurt")));

	public static final RegistryObject<SoundEvent> PIGDREAD_SPEED = ModSounds.SOUND_EVENTS.register("piglin.pigdread.speed", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.pigdread.speed")));

	/**
	 * The general entries carry no unit segment: their keys are piglin.general.<action>, and the
	 * Java names start with GENERAL_ rather than PIGLIN_GENERAL_.
	 */
	public static final RegistryObject<SoundEvent> GENERAL_CLAW = ModSounds.SOUND_EVENTS.register("piglin.general.claw", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.general.claw")));

	public static final RegistryObject<SoundEvent> GENERAL_HURT = ModSounds.SOUND_EVENTS.register("piglin.general.hurt", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.general.hurt")));

	public static final RegistryObject<SoundEvent> GENERAL_RUN = ModSounds.SOUND_EVENTS.register("piglin.general.run", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.general.run")));

	public static final RegistryObject<SoundEvent> GENERAL_SAW = ModSounds.SOUND_EVENTS.register("piglin.general.saw", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.general.saw")));

	public static final RegistryObject<SoundEvent> GENERAL_WALK = ModSounds.SOUND_EVENTS.register("piglin.general.walk", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.general.walk")));

	/**
	 * Kiln hog ends with defeat rather than death, so a lookup for this unit's death sound must
	 * use PIGLIN_KILN_HOG_DEFEAT.
	 */
	public static final RegistryObject<SoundEvent> PIGLIN_KILN_HOG_IDLE = ModSounds.SOUND_EVENTS.register("piglin.piglin_kiln_hog.idle", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.piglin_kiln_hog.idle")));

	public static final RegistryObject<SoundEvent> PIGLIN_KILN_HOG_GROWL = ModSounds.SOUND_EVENTS.register("piglin.piglin_kiln_hog.growl", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.piglin_kiln_hog.growl")));

	public static final RegistryObject<SoundEvent> PIGLIN_KILN_HOG_DEFEAT = ModSounds.SOUND_EVENTS.register("piglin.piglin_kiln_hog.defeat", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.piglin_kiln_hog.defeat")));

	/**
	 * Warboss has five entries, as many as pigdread: idle, scream, death, stun and melee.
	 */
	public static final RegistryObject<SoundEvent> PIGLIN_WARBOSS_IDLE = ModSounds.SOUND_EVENTS.register("piglin.piglin_warboss.idle", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.piglin_warboss.idle")));

	public static final RegistryObject<SoundEvent> PIGLIN_WARBOSS_SCREAM = ModSounds.SOUND_EVENTS.register("piglin.piglin_warboss.scream", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.piglin_warboss.scream")));

	public static final RegistryObject<SoundEvent> PIGLIN_WARBOSS_DEATH = ModSounds.SOUND_EVENTS.register("piglin.piglin_warboss.death", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.piglin_warboss.death")));

	public static final RegistryObject<SoundEvent> PIGLIN_WARBOSS_STUN = ModSounds.SOUND_EVENTS.register("piglin.piglin_warboss.stun", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.piglin_warboss.stun")));

	/**
	 * Adding a sound means adding one more field in this form; it joins the register as soon as
	 * the class initializes, with no further call needed in init().
	 */
	public static final RegistryObject<SoundEvent> PIGLIN_WARBOSS_MELEE = ModSounds.SOUND_EVENTS.register("piglin.piglin_warboss.melee", () -> SoundEvent.m_262824_(SCGExtra.asResource("piglin.piglin_warboss.melee")));

}
