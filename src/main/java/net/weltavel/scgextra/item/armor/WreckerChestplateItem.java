/*
 * Chestplate that runs a looping "idle" animation through one GeckoLib controller and spawns two
 * particles at fixed body points. The inventory tick continues only when the level's f_46443_ flag
 * is set, m_21224_() is false, the stack is the exact one in the chest slot, and f_19797_ is a
 * multiple of 10. The level is cast to ClientLevel only after the f_46443_ check.
 */
package net.weltavel.scgextra.item.armor;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class WreckerChestplateItem extends GeoArmorSetPartItem {

    public WreckerChestplateItem(ArmorMaterial material, ArmorItem.Type type, ArmorSet armorSet) {
        super(material, type, armorSet);
    }

    public WreckerChestplateItem(ArmorMaterial material, ArmorItem.Type type, ArmorSet armorSet, Item.Properties properties) {
        super(material, type, armorSet, properties);
    }

    @Override
    public void onInventoryTick(ItemStack stack, Level level, Player player, int slotIndex, int selectedIndex) {
        super.onInventoryTick(stack, level, player, slotIndex, selectedIndex);

        if (!level.f_46443_) return;
        if (player.m_21224_()) return;
        // Reference comparison, so another stack of this item held elsewhere in the inventory
        // spawns nothing.
        if (stack != player.m_6844_(EquipmentSlot.CHEST)) return;

        // This cast relies on the f_46443_ return above; moving it before that check could throw a
        // ClassCastException.
        ClientLevel clientLevel = (ClientLevel) level;

        // Particles appear once every 10 values of f_19797_, for example at 0, 10 and 20.
        if (player.f_19797_ % 10 != 0) return;

        // Particle offsets relative to the player, rotated with the body
        Vec3 pos1 = new Vec3(0.22526875, 1.71875, -0.35570625);
        // Mirror point: only x differs (0.22526875 against -0.28464375), while y and z match.
        Vec3 pos2 = new Vec3(-0.28464375, 1.71875, -0.35570625);

        // When m_6047_() is true, both points drop by 0.35, so y goes from 1.71875 to 1.36875.
        if (player.m_6047_()) {
            pos1 = pos1.m_82492_(0.0, 0.35, 0.0);
            pos2 = pos2.m_82492_(0.0, 0.35, 0.0);
        }

        // Rotating by f_20883_ scaled by 0.017453292 before adding m_20182_() turns the offsets
        // about the player's position, not the world origin.
        pos1 = pos1.m_82524_(-player.f_20883_ * 0.017453292F).m_82549_(player.m_20182_());
        pos2 = pos2.m_82524_(-player.f_20883_ * 0.017453292F).m_82549_(player.m_20182_());

        // All three velocity components are 0.
        clientLevel.m_7106_(ParticleTypes.f_123762_, pos1.f_82479_, pos1.f_82480_, pos1.f_82481_, 0, 0, 0);
        clientLevel.m_7106_(ParticleTypes.f_123762_, pos2.f_82479_, pos2.f_82480_, pos2.f_82481_, 0, 0, 0);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition length 0; the handler re-sets the looping "idle" animation each call and
        // returns CONTINUE.
        controllers.add(new AnimationController(this, 0, state -> {
            state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
            return PlayState.CONTINUE;
        }));
    }

}
