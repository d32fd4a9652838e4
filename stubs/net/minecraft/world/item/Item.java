// Stand-in for Minecraft's Item (with Forge's IForgeItem hooks): one shared instance per item kind;
// stacks hold count and damage, the item holds behaviour.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.resources.ResourceLocation;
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
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    /** BY_BLOCK: the item form of each block, filled by {@link BlockItem}. */
    public static final Map<Block, Item> f_41373_ = new HashMap<>();
    /** BASE_ATTACK_DAMAGE_UUID */
    protected static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C0F433DB5CF");
    /** BASE_ATTACK_SPEED_UUID */
    protected static final UUID f_41375_ = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    private final int maxDamage;
    private Object renderProperties;

    /** Forge: on the client, a new item hands out its client extensions at once, before a subclass's constructor goes on. */
    public Item(Properties properties) {
        this.maxDamage = properties.maxDamage;
        if (FMLEnvironment.dist == Dist.CLIENT) {
            initializeClient(extensions -> this.renderProperties = extensions);
        }
    }

    /** asItem */
    @Override
    public Item m_5456_() {
        return this;
    }

    /** getMaxDamage: durability, 0 for items that do not wear. */
    public int m_41462_() {
        return maxDamage;
    }

    /** use: right click in the air; plain items pass. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** finishUsingItem: called when the use duration runs out; returns what stays in the hand. */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return stack;
    }

    /** getUseDuration in ticks; 0 means the item is not held in use. */
    public int m_8105_(ItemStack stack) {
        return 0;
    }

    /** releaseUsing: the use was stopped before it finished; timeLeft is what remained. */
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    /** hurtEnemy: after a melee hit with this item; true when the item did something. */
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    /** inventoryTick: each tick for each stack of this item an entity carries. */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    /** interactLivingEntity: right click on a living entity. */
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** getDefaultAttributeModifiers: the modifiers the item gives while in the slot. */
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return ImmutableMultimap.of();
    }

    /** Forge: ticks each stack in a player's inventory, armour included; slots are global indexes. */
    public void onInventoryTick(ItemStack stack, Level level, Player player, int slotIndex, int selectedIndex) {
    }

    /** Forge: whether this chest item lets the wearer glide as with an elytra. */
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        return false;
    }

    /** Forge: each gliding tick; false ends the flight. */
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        return false;
    }

    /** Forge: hands the client the item's render extensions. */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    /** Forge: the client extensions the item handed out, or null. */
    public Object getRenderPropertiesInternal() {
        return renderProperties;
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? getClass().getSimpleName() : key.toString();
    }

    /** Item settings given at construction. */
    public static class Properties {
        int maxDamage;

        /** stacksTo: no stack size limit is kept here. */
        public Properties m_41487_(int maxStackSize) {
            if (this.maxDamage > 0) {
                throw new RuntimeException("Unable to have damage AND stack.");
            }
            return this;
        }

        /** defaultDurability: durability unless one is set already. */
        public Properties m_41499_(int maxDamage) {
            return this.maxDamage == 0 ? m_41503_(maxDamage) : this;
        }

        /** durability */
        public Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }
    }
}
