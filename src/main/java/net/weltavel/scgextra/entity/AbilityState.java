package net.weltavel.scgextra.entity;

/**
 * A running ability, held in the ABILITY_STATE memory: its id and the game times it started and
 * ends at.
 */
public record AbilityState(String abilityId, long startTime, long endTime) {
}
