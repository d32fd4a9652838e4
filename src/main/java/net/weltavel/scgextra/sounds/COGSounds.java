/*
 * Declares the trenchbleeder's five sounds: calling init loads the class, and each field then
 * queues its event in the shared ModSounds register, which builds the event from its supplier when
 * the register fires.
 */
package net.weltavel.scgextra.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;
import net.weltavel.scgextra.SCGExtra;

/**
 * Every field queues one sound in ModSounds.SOUND_EVENTS when this class is initialized.
 */
public class COGSounds {

	/**
	 * Empty on purpose: calling it initializes the class, which queues every field below.
	 */
	public static void init() {};

	/**
	 * The register name doubles as the path given to asResource, so the event's location and its
	 * registry id stay equal; rename both together.
	 */
	public static final RegistryObject<SoundEvent> COG_TRENCHBLEEDER_DEATH = ModSounds.SOUND_EVENTS.register("cog.cog_trenchbleeder.death", () -> SoundEvent.m_262824_(SCGExtra.asResource("cog.cog_trenchbleeder.death")));

	public static final RegistryObject<SoundEvent> COG_TRENCHBLEEDER_HURT = ModSounds.SOUND_EVENTS.register("cog.cog_trenchbleeder.hurt", () -> SoundEvent.m_262824_(SCGExtra.asResource("cog.cog_trenchbleeder.hurt")));

	public static final RegistryObject<SoundEvent> COG_TRENCHBLEEDER_IDLE = ModSounds.SOUND_EVENTS.register("cog.cog_trenchbleeder.idle", () -> SoundEvent.m_262824_(SCGExtra.asResource("cog.cog_trenchbleeder.idle")));

	/**
	 * The supplier runs only when the register fires, so get() on these fields fails until
	 * registration has happened.
	 */
	public static final RegistryObject<SoundEvent> COG_TRENCHBLEEDER_STEP = ModSounds.SOUND_EVENTS.register("cog.cog_trenchbleeder.step", () -> SoundEvent.m_262824_(SCGExtra.asResource("cog.cog_trenchbleeder.step")));

	public static final RegistryObject<SoundEvent> COG_TRENCHBLEEDER_STOMP = ModSounds.SOUND_EVENTS.register("cog.cog_trenchbleeder.stomp", () -> SoundEvent.m_262824_(SCGExtra.asResource("cog.cog_trenchbleeder.stomp")));
}
