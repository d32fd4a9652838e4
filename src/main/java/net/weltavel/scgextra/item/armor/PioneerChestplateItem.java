/*
 * Chestplate that permits elytra-style flight only while the wearer counts as a half set of
 * ArmorSets.PIONEER. While flying, it calls m_146850_(GameEvent.f_223705_) every tenth flight
 * tick, and only when the level's f_46443_ flag is false. The flight tick returns true in every
 * case.
 */
package net.weltavel.scgextra.item.armor;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gameevent.GameEvent;

public class PioneerChestplateItem extends GeoArmorSetPartItem {
    
    public PioneerChestplateItem(ArmorMaterial material, ArmorItem.Type type, ArmorSet armorSet) {
        super(material, type, armorSet);
    }

    public PioneerChestplateItem(ArmorMaterial material, ArmorItem.Type type, ArmorSet armorSet, Item.Properties properties) {
        super(material, type, armorSet, properties);
    }

    @Override
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        return ArmorSet.isHalfSet(entity, ArmorSets.PIONEER);
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        if (!entity.m_9236_().f_46443_) {
            // Counting from flightTicks + 1 makes the event fire when flightTicks is 9, 19, 29 and
            // so on, not at 0.
            int nextFlightTick = flightTicks + 1;
            if (nextFlightTick % 10 == 0) {
                entity.m_146850_(GameEvent.f_223705_);
            }
        }
        return true;
    }

}
