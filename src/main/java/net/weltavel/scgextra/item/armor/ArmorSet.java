package net.weltavel.scgextra.item.armor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

/**
 * A set of four armour pieces (GeoArmorSetPartItems) with bonuses for wearing half of it (two
 * pieces or more) and all of it. A wearer's set ticks once every TICK_INTERVAL ticks, from
 * GeoArmorSetPartItem.onInventoryTick.
 */
public class ArmorSet {
    /**
     * Ticks between two set ticks of one wearer. The sets pace themselves on the game time, so
     * the interval must let each keep its pace: the enlightened heal (cooldown 50, strict) comes
     * every 51 ticks, as it would when ticked every tick, the leviathan cleanse (cooldown 200)
     * every 204, and the golden idol's 115-tick regeneration, renewed every 51 ticks, runs down
     * past 100 once per renewal and so heals once per 51 ticks, as Regeneration I does. Renewed
     * every tick it would never reach a multiple of 50 and never heal.
     */
    public static final int TICK_INTERVAL = 51;

    /**
     * The resource the set's pieces are modelled by.
     */
    protected final ResourceLocation resLoc;
    private final Traits fullSetTraits;
    private final Traits halfSetTraits;
    /**
     * Modifiers every piece of the set gives in its own slot, on top of its material's.
     */
    final Map<Attribute, AttributeModifier> partModifiers;

    public ArmorSet(ResourceLocation resLoc, Traits fullSetTraits, Traits halfSetTraits, Map<Attribute, AttributeModifier> partModifiers) {
        this.resLoc = resLoc;
        this.fullSetTraits = fullSetTraits;
        this.halfSetTraits = halfSetTraits;
        this.partModifiers = partModifiers;
    }

    /**
     * The bonus of half the set; also runs for a full set.
     */
    public void halfSetTick(LivingEntity player) {
    }

    /**
     * The bonus of the full set, run after halfSetTick.
     */
    public void fullSetTick(LivingEntity player) {
    }

    /**
     * One set tick of a wearer of the given number of pieces: traits first, then the set's own
     * bonus.
     */
    void tick(LivingEntity wearer, int pieces) {
        if (pieces >= 2) {
            halfSetTraits.apply(wearer);
            halfSetTick(wearer);
        }
        if (pieces == 4) {
            fullSetTraits.apply(wearer);
            fullSetTick(wearer);
        }
    }

    public static boolean isFullSet(LivingEntity entity, ArmorSet armorSet) {
        return wornPieces(entity, armorSet).size() == 4;
    }

    /**
     * True from two pieces on, so a full set is a half set too.
     */
    public static boolean isHalfSet(LivingEntity entity, ArmorSet armorSet) {
        return wornPieces(entity, armorSet).size() >= 2;
    }

    /**
     * The pieces of the set the entity wears, each in its own slot, head to feet.
     */
    static List<ItemStack> wornPieces(LivingEntity entity, ArmorSet armorSet) {
        List<ItemStack> pieces = new ArrayList<>();
        for (ArmorItem.Type type : ArmorItem.Type.values()) {
            ItemStack stack = entity.m_6844_(type.m_266308_());
            if (stack.m_41720_() instanceof GeoArmorSetPartItem part && part.armorSet == armorSet && part.m_266204_() == type) {
                pieces.add(stack);
            }
        }
        return pieces;
    }

    /**
     * Effects a set gives its wearer, renewed on each set tick. They last 115 ticks, more than
     * two set ticks, so they hold while the set is worn and run out soon after it is not.
     */
    public static class Traits {
        public static final Traits NONE = new Traits();

        private final List<Supplier<MobEffect>> effects;

        @SafeVarargs
        public Traits(Supplier<MobEffect>... effects) {
            this.effects = List.of(effects);
        }

        void apply(LivingEntity wearer) {
            for (Supplier<MobEffect> effect : effects) {
                wearer.m_7292_(new MobEffectInstance(effect.get(), 115, 0, true, true));
            }
        }
    }
}
