// Stand-in for Minecraft's ItemStack (with Forge's IForgeItemStack hooks): an item, a count, and a
// tag holding damage and enchantments.
package net.minecraft.world.item;

import java.util.function.Consumer;

import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    /** getItem */
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    /** is: holds this item. */
    public boolean m_150930_(Item item) {
        return m_41720_() == item;
    }

    /** shrink */
    public void m_41774_(int amount) {
        count -= amount;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    /** isEnchanted: the tag lists enchantments. */
    public boolean m_41793_() {
        return tag != null && tag.m_128441_("Enchantments");
    }

    /** isDamageableItem */
    public boolean m_41763_() {
        return !m_41619_() && item.m_41462_() > 0;
    }

    /** getMaxDamage */
    public int m_41776_() {
        return m_41720_().m_41462_();
    }

    /** getDamageValue: durability used up, kept in the tag as "Damage". */
    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    /** setDamageValue */
    public void m_41721_(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    /**
     * hurtAndBreak: wears the stack by amount on the server (not for players in creative); when it is
     * worn out, onBroken runs (it normally sends the break event), the stack shrinks by one and its
     * damage resets.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.m_9236_().f_46443_ || entity instanceof Player player && player.m_150110_().f_35937_) {
            return;
        }
        if (m_41763_() && amount > 0) {
            int damage = m_41773_() + amount;
            m_41721_(damage);
            if (damage >= m_41776_()) {
                onBroken.accept(entity);
                m_41774_(1);
                m_41721_(0);
            }
        }
    }

    /** use */
    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    /** finishUsingItem */
    public ItemStack m_41671_(Level level, LivingEntity entity) {
        return m_41720_().m_5922_(this, level, entity);
    }

    /** getUseDuration */
    public int m_41779_() {
        return m_41720_().m_8105_(this);
    }

    /** releaseUsing */
    public void m_41674_(Level level, LivingEntity entity, int timeLeft) {
        m_41720_().m_5551_(this, level, entity, timeLeft);
    }

    /** hurtEnemy: after a melee hit (vanilla counts it only for players; callers decide). */
    public void m_41640_(LivingEntity target, Player attacker) {
        m_41720_().m_7579_(this, target, attacker);
    }

    /** inventoryTick */
    public void m_41666_(Level level, Entity entity, int slot, boolean selected) {
        m_41720_().m_6883_(this, level, entity, slot, selected);
    }

    /** interactLivingEntity */
    public InteractionResult m_41647_(Player player, LivingEntity target, InteractionHand hand) {
        return m_41720_().m_6880_(this, player, target, hand);
    }

    /** getAttributeModifiers */
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        return m_41720_().m_7167_(slot);
    }

    /** Forge: per-tick hook for stacks in a player's inventory. */
    public void onInventoryTick(Level level, Player player, int slotIndex, int selectedIndex) {
        m_41720_().onInventoryTick(this, level, player, slotIndex, selectedIndex);
    }

    /** Forge */
    public boolean canElytraFly(LivingEntity entity) {
        return m_41720_().canElytraFly(this, entity);
    }

    /** Forge */
    public boolean elytraFlightTick(LivingEntity entity, int flightTicks) {
        return m_41720_().elytraFlightTick(this, entity, flightTicks);
    }

    @Override
    public String toString() {
        return (m_41619_() ? 0 : count) + " " + m_41720_();
    }
}
