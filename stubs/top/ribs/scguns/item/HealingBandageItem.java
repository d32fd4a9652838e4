// Stand-in for the gun mod's HealingBandageItem: used to the end, it heals its user, stops bleeding
// (LACERATED) and gives its effects, then one is used up.
package top.ribs.scguns.item;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import top.ribs.scguns.init.ModEffects;

public class HealingBandageItem extends Item {
    private static final int USE_TICKS = 30;

    private final int healingAmount;
    private final List<MobEffectInstance> effects;

    public HealingBandageItem(Item.Properties properties, int healingAmount, MobEffectInstance... effects) {
        super(properties);
        this.healingAmount = healingAmount;
        this.effects = Arrays.stream(effects).filter(Objects::nonNull).toList();
    }

    /** use: starts applying the bandage. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    /** getUseDuration */
    @Override
    public int m_8105_(ItemStack stack) {
        return USE_TICKS;
    }

    /** finishUsingItem */
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.m_5776_()) {
            entity.m_5634_(healingAmount);
            entity.m_21195_(ModEffects.LACERATED.get());
            for (MobEffectInstance effect : effects) {
                entity.m_7292_(new MobEffectInstance(effect));
            }
            if (!(entity instanceof Player player) || !player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }
        return stack;
    }
}
