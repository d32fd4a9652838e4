// Stand-in for Minecraft's HumanoidModel: the body model armour is worn on; it draws nothing here.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
}
