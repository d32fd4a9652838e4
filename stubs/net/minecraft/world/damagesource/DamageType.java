// Stand-in for Minecraft's DamageType: the message id of a kind of damage and the damage type tags
// it carries (vanilla keeps those in data; here they are kept with the type).
package net.minecraft.world.damagesource;

import java.util.Set;

public record DamageType(String msgId, Set<String> tags) {
}
