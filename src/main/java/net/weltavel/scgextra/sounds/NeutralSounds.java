/*
 * Queues four end stone crab sound events on the shared ModSounds.SOUND_EVENTS register, each
 * under the mod's namespace. The register's suppliers build the events only when Forge fires
 * registration, so init() must run before then, and each RegistryObject holds its event only after
 * that.
 */
package net.weltavel.scgextra.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;
import net.weltavel.scgextra.SCGExtra;

public class NeutralSounds {

	/**
	 * Empty on purpose: calling it initializes the class, which queues every field below.
	 */
	public static void init() {};

	/**
	 * The registry name and the path given to asResource are the same string, so the entry's id
	 * and the event's own location match.
	 */
	public static final RegistryObject<SoundEvent> END_STONE_CRAB_ATTACK = ModSounds.SOUND_EVENTS.register("neutral.end_stone_crab.attack", () -> SoundEvent.m_262824_(SCGExtra.asResource("neutral.end_stone_crab.attack")));

	public static final RegistryObject<SoundEvent> END_STONE_CRAB_DEATH = ModSounds.SOUND_EVENTS.register("neutral.end_stone_crab.death", () -> SoundEvent.m_262824_(SCGExtra.asResource("neutral.end_stone_crab.death")));

	public static final RegistryObject<SoundEvent> END_STONE_CRAB_HURT = ModSounds.SOUND_EVENTS.register("neutral.end_stone_crab.hurt", () -> SoundEvent.m_262824_(SCGExtra.asResource("neutral.end_stone_crab.hurt")));

	public static final RegistryObject<SoundEvent> END_STONE_CRAB_IDLE = ModSounds.SOUND_EVENTS.register("neutral.end_stone_crab.idle", () -> SoundEvent.m_262824_(SCGExtra.asResource("neutral.end_stone_crab.idle")));
}
