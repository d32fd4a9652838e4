// Stand-in for Minecraft's Player: a living entity with hands and armour as its inventory, item
// cooldowns, abilities, and a melee attack with the main-hand item.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeMod;

public abstract class Player extends LivingEntity {
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Abilities abilities = new Abilities();

    protected Player(Level level) {
        super(EntityType.f_20532_, level);
    }

    /** createAttributes */
    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D)
                .m_22266_(Attributes.f_22283_).m_22266_(ForgeMod.ENTITY_REACH.get());
    }

    /** getCooldowns */
    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return abilities;
    }

    /** isCreative */
    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    /** Ticks as a living entity, then every carried stack (hands, then armour), then the cooldowns. */
    @Override
    public void tick() {
        super.tick();
        if (m_213877_()) {
            return;
        }
        tickInventory(m_9236_());
        cooldowns.m_41518_();
        // Having fallen a block, the console's player presses jump: it glides if its chest item lets it.
        if (f_19789_ > 1.0F && !abilities.f_35935_) {
            startFallFlying();
        }
    }

    /** Ticks every carried stack (hands, then armour) in the server's level or the client's copy. */
    public void tickInventory(Level level) {
        int slotIndex = 0;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            if (!stack.m_41619_()) {
                stack.m_41666_(level, this, slotIndex, slot == EquipmentSlot.MAINHAND);
                stack.onInventoryTick(level, this, slotIndex, 0);
            }
            slotIndex++;
        }
    }

    /** Forge canReach: the nearest point of the entity's box is within entity reach of the eyes. */
    public boolean canReach(Entity entity, double padding) {
        AABB box = entity.m_20191_();
        double x = Math.max(box.f_82288_, Math.min(m_20185_(), box.f_82291_)) - m_20185_();
        double y = Math.max(box.f_82289_, Math.min(m_20188_(), box.f_82292_)) - m_20188_();
        double z = Math.max(box.f_82290_, Math.min(m_20189_(), box.f_82293_)) - m_20189_();
        double reach = m_21133_(ForgeMod.ENTITY_REACH.get()) + padding;
        return x * x + y * y + z * z < reach * reach;
    }

    /**
     * attack: hits the entity for the attack damage attribute (the main-hand item's modifiers
     * included), then lets the item act on the hit.
     */
    public void m_5706_(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_);
        if (target.m_6469_(m_269291_().m_269075_(this), damage) && target instanceof LivingEntity living) {
            ItemStack stack = m_21205_();
            if (!stack.m_41619_()) {
                stack.m_41640_(living, this);
            }
        }
    }
}
