/*
 * Gives a bandage item different results depending on whether its user wears a medipack curio in
 * the "back" or "body" slot that is not on item cooldown. On the server, each m_6883_ tick
 * rebuilds the player's entry in hasMedipack and drops any pending target once no usable medipack
 * remains. Using the item on another player while hasMedipack holds stores that player in
 * willBeAffected. m_5922_ then applies the medipack amount and effects to that target, or to the
 * user, or the normal values when there is no medipack, and clears the pending target. m_5551_
 * also clears the pending target, and both collections are weak-keyed, so entries for unreachable
 * players disappear.
 */
package net.weltavel.scgextra.item.custom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.weltavel.scgextra.item.ModItems;

import org.jetbrains.annotations.NotNull;

import top.ribs.scguns.init.ModEffects;
import top.ribs.scguns.item.HealingBandageItem;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * The medipack state and pending target live on the item itself, kept per player, since all
 * players share this one item. Each m_6883_ call recomputes hasMedipack from the curios of the
 * entity it is given.
 */
public class BandageItem extends HealingBandageItem {
    /**
     * Maps the using player to the player they targeted; an entry lives only from m_6880_ until
     * m_5922_, m_5551_ or a tick without a usable medipack removes it.
     */
    private final Map<Player, Player> willBeAffected = new WeakHashMap<>();
    /**
     * Membership means at least one medipack in the back or body curios has m_41519_ false on the
     * player's cooldowns.
     */
    private final Set<Player> hasMedipack = Collections.newSetFromMap(new WeakHashMap<>());
    int normalHealingAmount;
    int medipackHealingAmount;
    List<MobEffectInstance> normalPotionEffects;
    List<MobEffectInstance> medipackPotionEffects;

    /**
     * Null varargs entries are filtered out, so effects (a, null, b) give normalPotionEffects [a,
     * b]; medipackPotionEffects is kept as given and must be non-null whenever a medipack path
     * runs, since m_5922_ iterates it directly.
     */
    public BandageItem(Item.Properties properties, int healingAmount, int medipackHealingAmount, List<MobEffectInstance> medipackPotionEffects, MobEffectInstance... potionEffects) {
        super(properties, healingAmount, potionEffects);
        this.normalHealingAmount = healingAmount;
        this.medipackHealingAmount = medipackHealingAmount;
        this.normalPotionEffects = Arrays.stream(potionEffects).filter(Objects::nonNull).toList();
        this.medipackPotionEffects = medipackPotionEffects;
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity interactionTarget, InteractionHand usedHand) {
        // The medipack branch runs only when the level's f_46443_ flag is false; otherwise the
        // parent handles the interaction.
        if(!player.m_9236_().f_46443_) {
            // Without a medipack the interaction is exactly the parent's.
            if (!this.hasMedipack.contains(player)) {
                return super.m_6880_(stack, player, interactionTarget, usedHand);
            }
            // A medipack holder targeting a non-player entity falls through to the parent call
            // below.
            if (interactionTarget instanceof Player target) {
                // Starts using the item and records the target; nothing is applied to the target
                // until m_5922_ runs for this player.
                player.m_6672_(usedHand);
                this.willBeAffected.put(player, target);
                return InteractionResultHolder.m_19096_(player.m_21120_(usedHand)).m_19089_();
            }
        }
        return super.m_6880_(stack, player, interactionTarget, usedHand);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Removing the entry first means the two cooldown calls can only re-add it; if the player
        // has no curios inventory, they stay out of the set.
        if (!level.m_5776_()) {
            if (entity instanceof Player player) {
                hasMedipack.remove(player);
                CuriosApi.getCuriosInventory(player).ifPresent(itemHandler -> {
                    // Either slot having a usable medipack is enough to add the player.
                    cooldown(itemHandler, "back", player);
                    cooldown(itemHandler, "body", player);
                });
            } else {
                // Non-player holders are dropped, so the set only ever holds players.
                hasMedipack.remove(entity);
            }

            // Losing the medipack while using the item cancels the recorded target, so m_5922_
            // falls back to acting on the user.
            if (!hasMedipack.contains(entity)) {
                willBeAffected.remove(entity);
            }
        }
        super.m_6883_(stack, level, entity, slotId, isSelected);
    }

    @NotNull
    @Override
    public ItemStack m_5922_(ItemStack stack, Level world, LivingEntity entityLiving) {
        if(entityLiving instanceof Player player) {
            if (!world.f_46443_) {
                // Three cases follow: medipack and target act on the target, medipack alone acts
                // on the user with the medipack values, and no medipack acts on the user with the
                // normal values; a stored target without a medipack is ignored.
                boolean hasMedipack = this.hasMedipack.contains(player);
                Player willBeAffected = this.willBeAffected.get(player);
                if(hasMedipack && willBeAffected != null) {
                    willBeAffected.m_5634_(medipackHealingAmount);
                } else if(hasMedipack) {
                    player.m_5634_(medipackHealingAmount);
                } else {
                    player.m_5634_(normalHealingAmount);
                }

                // LACERATED is removed from the same entity that received the amount in the branch
                // above.
                if (hasMedipack && willBeAffected != null) {
                    if (willBeAffected.m_21023_(ModEffects.LACERATED.get())) {
                        willBeAffected.m_21195_(ModEffects.LACERATED.get());
                    }
                } else {
                    if (player.m_21023_(ModEffects.LACERATED.get())) {
                        player.m_21195_(ModEffects.LACERATED.get());
                    }
                }

                if (hasMedipack && willBeAffected != null) {
                    for (MobEffectInstance effect : medipackPotionEffects) {
                        if (effect != null) {
                            willBeAffected.m_7292_(new MobEffectInstance(effect));
                        }
                    }
                } else if(hasMedipack) {
                    for (MobEffectInstance effect : medipackPotionEffects) {
                        if (effect != null) {
                            player.m_7292_(new MobEffectInstance(effect));
                        }
                    }
                } else {
                    for (MobEffectInstance effect : normalPotionEffects) {
                        if (effect != null) {
                            player.m_7292_(new MobEffectInstance(effect));
                        }
                    }
                }

                // When the f_35937_ flag of m_150110_ is false, one item is taken from the stack
                // and, with a medipack, one medipack is damaged.
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                    if(hasMedipack) {
                        // Damage one medipack, preferring the back slot over the body slot
                        CuriosApi.getCuriosInventory(player).ifPresent(itemHandler -> {
                            // The back slot is tried first; the body slot is tried only if no back
                            // medipack was damaged.
                            boolean hurt = false;
                            hurt = checkAndHurt("back", itemHandler, player);
                            if (!hurt) {
                                hurt = checkAndHurt("body", itemHandler, player);
                            }
                        });
                    }
                }
                // Cleared in every server-side case, so the next use starts without a target.
                this.willBeAffected.remove(player);
            }
        }
        return stack;
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged) {
        if (!level.f_46443_) {
            willBeAffected.remove(livingEntity);
        }
        super.m_5551_(stack, level, livingEntity, timeCharged);
    }

    /**
     * Damages at most one medipack by 1, because the hurt flag blocks later matches while the loop
     * still runs to the end. The 140-tick cooldown is set on the item type, so cooldown() skips
     * every medipack and the player leaves hasMedipack for 140 ticks. Returns false if the slot
     * type does not exist.
     */
    private boolean checkAndHurt(String name, ICuriosItemHandler itemHandler, Player player) {
        boolean hurt = false;
        if(itemHandler.getCurios().get(name) == null)
            return hurt;
        IDynamicStackHandler stackHandler = itemHandler.getCurios().get(name).getStacks();
        for (int i = 0; i < stackHandler.getSlots(); i++) {
            ItemStack stack = stackHandler.getStackInSlot(i);
            if (!stack.m_41619_() && (stack.m_150930_(ModItems.MEDIPACK.get())) && !hurt) {
                stack.m_41622_(1, player, entity -> {
                    entity.m_216990_(SoundEvents.f_11983_);
                });

                hurt = true;
                player.m_36335_().m_41524_(stack.m_41720_(), 140);
            }
        }
        return hurt;
    }

    /**
     * Only ever adds the player to hasMedipack. The caller removes it beforehand.
     */
    private void cooldown (ICuriosItemHandler itemHandler, String name, Player player) {
        // A missing slot type leaves the set unchanged.
        if(itemHandler.getCurios().get(name) == null)
            return;
        IDynamicStackHandler stackHandler = itemHandler.getCurios().get(name).getStacks();
        for (int i = 0; i < stackHandler.getSlots(); i++) {
            ItemStack stack = stackHandler.getStackInSlot(i);
            if (!stack.m_41619_() && stack.m_150930_(ModItems.MEDIPACK.get()) && !player.m_36335_().m_41519_(stack.m_41720_())) {
                hasMedipack.add(player);
            }
        }
    }
}
