package net.weltavel.scgextra.item.armor;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * One animated piece of an ArmorSet. Its set ticks from here.
 */
public class GeoArmorSetPartItem extends ArmorItem implements GeoItem {
    final ArmorSet armorSet;

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public GeoArmorSetPartItem(ArmorMaterial material, ArmorItem.Type type, ArmorSet armorSet) {
        this(material, type, armorSet, new Item.Properties());
    }

    public GeoArmorSetPartItem(ArmorMaterial material, ArmorItem.Type type, ArmorSet armorSet, Item.Properties properties) {
        super(material, type, properties);
        this.armorSet = armorSet;
        // The set's modifiers join the material's; each piece gets its own id for them, since one
        // id may be applied only once per attribute.
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.putAll(super.m_7167_(type.m_266308_()));
        armorSet.partModifiers.forEach((attribute, modifier) -> builder.put(attribute, new AttributeModifier(
                UUID.nameUUIDFromBytes((modifier.m_22209_() + type.name()).getBytes()),
                modifier.m_22214_(), modifier.m_22218_(), modifier.m_22217_())));
        this.defaultModifiers = builder.build();
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        return equipmentSlot == m_266204_().m_266308_() ? this.defaultModifiers : super.m_7167_(equipmentSlot);
    }

    /**
     * Forge ticks every stack a player carries, each of the worn pieces too, so the set ticks
     * only from the first piece worn, on the server, once per ArmorSet.TICK_INTERVAL ticks.
     */
    @Override
    public void onInventoryTick(ItemStack stack, Level level, Player player, int slotIndex, int selectedIndex) {
        if (level.f_46443_ || player.f_19797_ % ArmorSet.TICK_INTERVAL != 0) return;
        List<ItemStack> worn = ArmorSet.wornPieces(player, armorSet);
        if (!worn.isEmpty() && worn.get(0) == stack) {
            armorSet.tick(player, worn.size());
        }
    }

    /**
     * No animation unless a piece adds its own.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    /**
     * Worn, the piece is drawn by GeckoLib's armour renderer on its set's model. Forge calls this
     * from the Item constructor, before armorSet is set, so the renderer is built when the piece
     * is first drawn, as GeckoLib armour does.
     */
    @OnlyIn(Dist.CLIENT)
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private GeoArmorRenderer<GeoArmorSetPartItem> renderer;

            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                if (renderer == null) {
                    renderer = new GeoArmorRenderer<>(new DefaultedItemGeoModel<>(armorSet.resLoc));
                }
                renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                return renderer;
            }
        });
    }
}
