/*
 * Declares the whaler mobs' sounds, grouped by mob under names of the form "whaler.<mob>.<sound>".
 * Calling init loads the class; its static fields then initialize in textual order, each queuing
 * one event in ModSounds.SOUND_EVENTS, which creates every event from its supplier only when the
 * register fires. Until then, get() on any field here fails.
 */
package net.weltavel.scgextra.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;
import net.weltavel.scgextra.SCGExtra;

/**
 * Every field queues one sound in ModSounds.SOUND_EVENTS when this class is initialized.
 */
public class WhalerSounds {

	/**
	 * Empty on purpose: calling it initializes the class, which queues every field below.
	 */
	public static void init() {};

	/**
	 * The armoured whale has eight sounds: bite, death, finslap, hurt, idle, jump, shoot and
	 * splash. The register name and the asResource path are one string, so the event's location
	 * equals its registry id; renaming one without the other splits them.
	 */
	public static final RegistryObject<SoundEvent> ARMORED_WHALE_BITE = ModSounds.SOUND_EVENTS.register("whaler.armored_whale.bite", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.armored_whale.bite")));

	public static final RegistryObject<SoundEvent> ARMORED_WHALE_DEATH = ModSounds.SOUND_EVENTS.register("whaler.armored_whale.death", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.armored_whale.death")));

	public static final RegistryObject<SoundEvent> ARMORED_WHALE_FINSLAP = ModSounds.SOUND_EVENTS.register("whaler.armored_whale.finslap", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.armored_whale.finslap")));

	public static final RegistryObject<SoundEvent> ARMORED_WHALE_HURT = ModSounds.SOUND_EVENTS.register("whaler.armored_whale.hurt", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.armored_whale.hurt")));

	public static final RegistryObject<SoundEvent> ARMORED_WHALE_IDLE = ModSounds.SOUND_EVENTS.register("whaler.armored_whale.idle", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.armored_whale.idle")));

	public static final RegistryObject<SoundEvent> ARMORED_WHALE_JUMP = ModSounds.SOUND_EVENTS.register("whaler.armored_whale.jump", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.armored_whale.jump")));

	/**
	 * Each field name is the mob and the sound joined by an underscore and upper-cased, with the
	 * "whaler." part dropped; keeping to it lets a field be found from its sound name.
	 */
	public static final RegistryObject<SoundEvent> ARMORED_WHALE_SHOOT = ModSounds.SOUND_EVENTS.register("whaler.armored_whale.shoot", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.armored_whale.shoot")));

	public static final RegistryObject<SoundEvent> ARMORED_WHALE_SPLASH = ModSounds.SOUND_EVENTS.register("whaler.armored_whale.splash", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.armored_whale.splash")));

	/**
	 * Fish folk have four sounds. Names share one register with every other sound class, so each
	 * must be unique there, or the register rejects the duplicate when this class loads.
	 */
	public static final RegistryObject<SoundEvent> FISH_FOLK_ATTACK = ModSounds.SOUND_EVENTS.register("whaler.fish_folk.attack", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.fish_folk.attack")));

	public static final RegistryObject<SoundEvent> FISH_FOLK_DEATH = ModSounds.SOUND_EVENTS.register("whaler.fish_folk.death", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.fish_folk.death")));

	public static final RegistryObject<SoundEvent> FISH_FOLK_HURT = ModSounds.SOUND_EVENTS.register("whaler.fish_folk.hurt", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.fish_folk.hurt")));

	public static final RegistryObject<SoundEvent> FISH_FOLK_IDLE = ModSounds.SOUND_EVENTS.register("whaler.fish_folk.idle", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.fish_folk.idle")));

	/**
	 * The startup check looks up this name under the mod's namespace and requires that the
	 * registry's entry for this field's id is the same event get() returns, so renaming it means
	 * changing that check too.
	 */
	public static final RegistryObject<SoundEvent> GUARDIAN_STATUE_LASER = ModSounds.SOUND_EVENTS.register("whaler.guardian_statue.laser", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.guardian_statue.laser")));

	/**
	 * The lion fish has the same four sounds as the fish folk: attack, death, hurt and idle.
	 */
	public static final RegistryObject<SoundEvent> LION_FISH_ATTACK = ModSounds.SOUND_EVENTS.register("whaler.lion_fish.attack", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.lion_fish.attack")));

	public static final RegistryObject<SoundEvent> LION_FISH_DEATH = ModSounds.SOUND_EVENTS.register("whaler.lion_fish.death", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.lion_fish.death")));

	public static final RegistryObject<SoundEvent> LION_FISH_HURT = ModSounds.SOUND_EVENTS.register("whaler.lion_fish.hurt", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.lion_fish.hurt")));

	public static final RegistryObject<SoundEvent> LION_FISH_IDLE = ModSounds.SOUND_EVENTS.register("whaler.lion_fish.idle", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.lion_fish.idle")));

	/**
	 * Pufficus has death, hurt and idle, plus throw_net, whose two-word sound part keeps its
	 * underscore in both the name and the field.
	 */
	public static final RegistryObject<SoundEvent> PUFFICUS_DEATH = ModSounds.SOUND_EVENTS.register("whaler.pufficus.death", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.pufficus.death")));

	public static final RegistryObject<SoundEvent> PUFFICUS_HURT = ModSounds.SOUND_EVENTS.register("whaler.pufficus.hurt", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.pufficus.hurt")));

	public static final RegistryObject<SoundEvent> PUFFICUS_IDLE = ModSounds.SOUND_EVENTS.register("whaler.pufficus.idle", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.pufficus.idle")));

	public static final RegistryObject<SoundEvent> PUFFICUS_THROW_NET = ModSounds.SOUND_EVENTS.register("whaler.pufficus.throw_net", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.pufficus.throw_net")));

	/**
	 * The salmonsaur's four sounds follow the same attack, death, hurt and idle pattern.
	 */
	public static final RegistryObject<SoundEvent> SALMONSAUR_ATTACK = ModSounds.SOUND_EVENTS.register("whaler.salmonsaur.attack", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.salmonsaur.attack")));

	public static final RegistryObject<SoundEvent> SALMONSAUR_DEATH = ModSounds.SOUND_EVENTS.register("whaler.salmonsaur.death", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.salmonsaur.death")));

	public static final RegistryObject<SoundEvent> SALMONSAUR_HURT = ModSounds.SOUND_EVENTS.register("whaler.salmonsaur.hurt", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.salmonsaur.hurt")));

	public static final RegistryObject<SoundEvent> SALMONSAUR_IDLE = ModSounds.SOUND_EVENTS.register("whaler.salmonsaur.idle", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.salmonsaur.idle")));

	/**
	 * The tentacliator has three sounds: death, hurt and idle.
	 */
	public static final RegistryObject<SoundEvent> TENTACLIATOR_DEATH = ModSounds.SOUND_EVENTS.register("whaler.tentacliator.death", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.tentacliator.death")));

	public static final RegistryObject<SoundEvent> TENTACLIATOR_HURT = ModSounds.SOUND_EVENTS.register("whaler.tentacliator.hurt", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.tentacliator.hurt")));

	public static final RegistryObject<SoundEvent> TENTACLIATOR_IDLE = ModSounds.SOUND_EVENTS.register("whaler.tentacliator.idle", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.tentacliator.idle")));

	/**
	 * The turtleman has four: death, idle, stun and walk.
	 */
	public static final RegistryObject<SoundEvent> TURTLEMAN_DEATH = ModSounds.SOUND_EVENTS.register("whaler.turtleman.death", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.turtleman.death")));

	public static final RegistryObject<SoundEvent> TURTLEMAN_IDLE = ModSounds.SOUND_EVENTS.register("whaler.turtleman.idle", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.turtleman.idle")));

	public static final RegistryObject<SoundEvent> TURTLEMAN_STUN = ModSounds.SOUND_EVENTS.register("whaler.turtleman.stun", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.turtleman.stun")));

	/**
	 * A sound added here is picked up with no other change in this class, since loading the class
	 * is enough to queue it.
	 */
	public static final RegistryObject<SoundEvent> TURTLEMAN_WALK = ModSounds.SOUND_EVENTS.register("whaler.turtleman.walk", () -> SoundEvent.m_262824_(SCGExtra.asResource("whaler.turtleman.walk")));
}
