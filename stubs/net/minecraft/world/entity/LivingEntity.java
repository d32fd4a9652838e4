// Stand-in for Minecraft's LivingEntity: attributes with modifiers, health, hurt with invulnerable
// ticks and armour, the totem check before death, death through tickDeath, effects, equipment and
// hands, knockback, healing, item use, the brain, and walking, swimming and flying by speed.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Dynamic;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fluids.FluidType;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    /** brain, under its SRG name and its official one (the same object). */
    protected Brain<?> f_20939_;
    protected Brain<?> brain;
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    /** yHeadRot under its official name, kept equal to f_20885_ at the end of each tick. */
    public float yHeadRot;
    public int f_20919_;
    public int f_20916_;
    public float f_20900_;
    public float f_20901_;
    public float f_20902_;
    protected boolean f_20899_;
    private float health;
    private float absorption;
    private float speed;
    private float lastHurt;
    private boolean dead;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private DamageSource lastDamageSource;
    private long lastDamageStamp;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;
    private boolean fallFlying;
    private int fallFlyTicks;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        for (Attribute attribute : supplier.values().keySet()) {
            attributes.put(attribute, supplier.m_22250_(attribute));
        }
        this.health = m_21233_();
        m_274367_(0.6F);
        this.f_20883_ = m_146908_();
        this.f_20939_ = m_8075_(new Dynamic<>());
        this.brain = f_20939_;
    }

    /** createLivingAttributes: what every living entity has, with Forge's additions. */
    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_)
                .m_22266_(ForgeMod.SWIM_SPEED.get()).m_22266_(ForgeMod.STEP_HEIGHT_ADDITION.get());
    }

    // ---- attributes

    /** getAttribute */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    /** getAttributeValue: throws for an attribute the entity lacks, as vanilla does. */
    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute + " on " + this);
        }
        return instance.m_22135_();
    }

    /** Forge: the step height plus STEP_HEIGHT_ADDITION. */
    @Override
    public float getStepHeight() {
        AttributeInstance step = m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get());
        return step == null ? super.getStepHeight() : (float) Math.max(0.0D, super.getStepHeight() + step.m_22135_());
    }

    // ---- health

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    public float getHealth() {
        return m_21223_();
    }

    /** getMaxHealth */
    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public float getMaxHealth() {
        return m_21233_();
    }

    /** setHealth */
    public void m_21153_(float health) {
        this.health = Mth.m_14036_(health, 0.0F, m_21233_());
    }

    /** getAbsorptionAmount */
    public float m_6103_() {
        return absorption;
    }

    /** setAbsorptionAmount */
    public void m_7911_(float amount) {
        this.absorption = Math.max(0.0F, amount);
    }

    /** heal */
    public void m_5634_(float amount) {
        float before = m_21223_();
        if (before > 0.0F) {
            m_21153_(before + amount);
            if (m_21223_() > before) {
                m_9236_().log("heal " + this + " +" + fmt(m_21223_() - before) + " -> " + fmt(m_21223_()));
            }
        }
    }

    /** isDeadOrDying */
    public boolean m_21224_() {
        return m_21223_() <= 0.0F;
    }

    public boolean isDeadOrDying() {
        return m_21224_();
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && m_21223_() > 0.0F;
    }

    /** isPickable: a living entity can be picked, and so hit by projectiles, until it is removed. */
    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    /** kill: hurt beyond any health. */
    @Override
    public void m_6074_() {
        m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE);
    }

    // ---- hurt and death

    /**
     * hurt: rejected while invulnerable, dead, or within the invulnerable ticks unless stronger
     * than the last hit (then only the difference counts); armour and resistance reduce it; the
     * attacker is remembered; knockback from the direct entity; at zero health the totem check
     * runs before death.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().m_5776_() || m_21224_()) {
            return false;
        }
        if (source.hasTag("is_fire") && m_21023_(MobEffects.f_19607_)) {
            return false;
        }
        boolean fullHit = true;
        if (f_19802_ > 10 && !source.hasTag("bypasses_cooldown")) {
            if (amount <= lastHurt) {
                return false;
            }
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
            fullHit = false;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            actuallyHurt(source, amount);
            f_20916_ = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) {
            m_6703_(living);
        }
        if (fullHit) {
            Entity direct = source.m_7640_();
            if (direct != null && !source.hasTag("no_knockback")) {
                double dx = direct.m_20185_() - m_20185_();
                double dz = direct.m_20189_() - m_20189_();
                while (dx * dx + dz * dz < 1.0E-4D) {
                    dx = (Math.random() - Math.random()) * 0.01D;
                    dz = (Math.random() - Math.random()) * 0.01D;
                }
                m_147240_(0.4F, dx, dz);
            }
        }
        if (m_21224_()) {
            if (!m_21262_(source)) {
                SoundEvent deathSound = m_5592_();
                if (deathSound != null) {
                    m_5496_(deathSound, m_6121_(), m_6100_());
                }
                m_6667_(source);
            }
        } else if (fullHit) {
            m_6677_(source);
        }
        lastDamageSource = source;
        lastDamageStamp = m_9236_().m_46467_();
        return true;
    }

    /** actuallyHurt: armour, then resistance, then absorption, then health; prints the damage line. */
    protected void actuallyHurt(DamageSource source, float amount) {
        if (m_6673_(source)) {
            return;
        }
        float afterArmor = amount;
        if (!source.hasTag("bypasses_armor")) {
            float armor = (float) m_21133_(Attributes.f_22284_);
            AttributeInstance toughnessInstance = m_21051_(Attributes.f_22285_);
            float toughness = toughnessInstance == null ? 0.0F : (float) toughnessInstance.m_22135_();
            float f = 2.0F + toughness / 4.0F;
            float g = Mth.m_14036_(armor - amount / f, armor * 0.2F, 20.0F);
            afterArmor = amount * (1.0F - g / 25.0F);
        }
        MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
        if (resistance != null && !source.hasTag("bypasses_resistance")) {
            afterArmor = Math.max(afterArmor * (25 - (resistance.m_19564_() + 1) * 5) / 25.0F, 0.0F);
        }
        float absorbed = Math.min(afterArmor, m_6103_());
        m_7911_(m_6103_() - absorbed);
        float before = m_21223_();
        m_21153_(before - (afterArmor - absorbed));
        Entity attacker = source.m_7639_();
        m_9236_().log("damage " + this + " " + fmt(before - m_21223_() + absorbed) + " " + source.m_19385_()
                + (attacker != null ? " by " + attacker : "") + " -> " + fmt(m_21223_()));
    }

    /**
     * checkTotemDeathProtection: a totem of undying in either hand saves the entity. The mod's
     * mixin wraps it, by its official name through the mod's refmap.
     */
    protected boolean m_21262_(DamageSource source) {
        if (source.hasTag("bypasses_invulnerability")) {
            return false;
        }
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = m_21120_(hand);
            if (stack.m_150930_(net.minecraft.world.item.Items.f_42747_)) {
                stack.m_41774_(1);
                m_21153_(1.0F);
                m_21219_();
                m_7292_(new MobEffectInstance(MobEffects.f_19605_, 900, 1));
                m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 1));
                m_7292_(new MobEffectInstance(MobEffects.f_19607_, 800, 0));
                m_9236_().m_7605_(this, (byte) 35);
                return true;
            }
        }
        return false;
    }

    /** die: dispatches to the official name, where the work lives. */
    public void m_6667_(DamageSource source) {
        die(source);
    }

    /** Marks the entity dead, prints the death line and tells the level (entity event 3). */
    public void die(DamageSource source) {
        if (m_213877_() || dead) {
            return;
        }
        dead = true;
        Entity killer = source.m_7639_();
        m_9236_().log("death " + this + " " + source.m_19385_() + (killer != null ? " by " + killer : ""));
        m_9236_().m_7605_(this, (byte) 3);
    }

    /** tickDeath: dispatches to the official name. */
    protected void m_6153_() {
        tickDeath();
    }

    /** Removes the body 20 ticks after death. */
    protected void tickDeath() {
        ++f_20919_;
        if (f_20919_ >= 20 && !m_9236_().m_5776_() && !m_213877_()) {
            m_9236_().m_7605_(this, (byte) 60);
            m_142687_(RemovalReason.KILLED);
        }
    }

    /** causeFallDamage: 1 per block beyond 3, times the multiplier. */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        MobEffectInstance jump = m_21124_(MobEffects.f_19603_);
        float reduction = jump == null ? 0.0F : jump.m_19564_() + 1;
        int damage = (int) Math.ceil((fallDistance - 3.0F - reduction) * multiplier);
        if (damage > 0) {
            m_6469_(source, damage);
            return true;
        }
        return false;
    }

    /** knockback: pushed away from (x, z), less by knockback resistance. */
    public void m_147240_(double strength, double x, double z) {
        AttributeInstance resistance = m_21051_(Attributes.f_22278_);
        strength *= 1.0D - (resistance == null ? 0.0D : resistance.m_22135_());
        if (strength <= 0.0D) {
            return;
        }
        f_19812_ = true;
        Vec3 old = m_20184_();
        Vec3 push = new Vec3(x, 0.0D, z).m_82541_().m_82490_(strength);
        m_20334_(old.f_82479_ / 2.0D - push.f_82479_, m_20096_() ? Math.min(0.4D, old.f_82480_ / 2.0D + strength) : old.f_82480_,
                old.f_82481_ / 2.0D - push.f_82481_);
    }

    /** getLastHurtByMob */
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    /** getLastHurtByMobTimestamp: the tick count when it was last hurt by a mob. */
    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    /** setLastHurtByMob */
    public void m_6703_(LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = f_19797_;
    }

    /** getLastDamageSource: the last source, for 40 ticks. */
    public DamageSource m_21225_() {
        if (m_9236_().m_46467_() - lastDamageStamp > 40L) {
            lastDamageSource = null;
        }
        return lastDamageSource;
    }

    /** canAttack */
    public boolean m_6779_(LivingEntity target) {
        return target.m_6084_() && !(target instanceof Player player && player.m_5833_());
    }

    /** hasLineOfSight: no solid block on the line between the eyes, within 128 blocks. */
    public boolean m_142582_(Entity target) {
        if (target.m_9236_() != m_9236_()) {
            return false;
        }
        Vec3 from = m_146892_();
        Vec3 to = target.m_146892_();
        double distance = from.m_82554_(to);
        if (distance > 128.0D) {
            return false;
        }
        int steps = Math.max(1, (int) (distance * 4.0D));
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = BlockPos.m_274561_(from.f_82479_ + (to.f_82479_ - from.f_82479_) * t,
                    from.f_82480_ + (to.f_82480_ - from.f_82480_) * t, from.f_82481_ + (to.f_82481_ - from.f_82481_) * t);
            if (isSolid(m_9236_().m_8055_(pos))) {
                return false;
            }
        }
        return true;
    }

    // ---- sounds

    /** getHurtSound: dispatches to the official name. */
    protected SoundEvent m_7975_(DamageSource source) {
        return getHurtSound(source);
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    /** getDeathSound: dispatches to the official name. */
    protected SoundEvent m_5592_() {
        return getDeathSound();
    }

    protected SoundEvent getDeathSound() {
        return null;
    }

    /** playHurtSound */
    protected void m_6677_(DamageSource source) {
        SoundEvent sound = m_7975_(source);
        if (sound != null) {
            m_5496_(sound, m_6121_(), m_6100_());
        }
    }

    /** getSoundVolume: dispatches to the official name. */
    protected float m_6121_() {
        return getSoundVolume();
    }

    protected float getSoundVolume() {
        return 1.0F;
    }

    /** getVoicePitch */
    public float m_6100_() {
        return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F;
    }

    public float getVoicePitch() {
        return m_6100_();
    }

    // ---- kind

    /** getMobType */
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    /** isBaby */
    public boolean m_6162_() {
        return false;
    }

    /** canBreatheUnderwater */
    public boolean m_6040_() {
        return false;
    }

    /** Forge: whether the entity drowns in this fluid; no air supply is modelled, so none drowns. */
    public boolean canDrownInFluidType(FluidType type) {
        return !m_6040_();
    }

    // ---- effects

    /** addEffect: adds the effect or makes an active one stronger or longer; prints new effects. */
    public boolean m_7292_(MobEffectInstance instance) {
        return m_147207_(instance, null);
    }

    public boolean addEffect(MobEffectInstance instance) {
        return m_7292_(instance);
    }

    /** addEffect with the entity that caused it. */
    public boolean m_147207_(MobEffectInstance instance, Entity source) {
        MobEffectInstance active = activeEffects.get(instance.m_19544_());
        if (active == null) {
            activeEffects.put(instance.m_19544_(), instance);
            instance.m_19544_().m_6385_(this, instance.m_19564_());
            m_9236_().log("effect +" + instance.m_19544_() + " " + instance.m_19564_() + " on " + this
                    + " (" + instance.m_19557_() + " ticks)");
            return true;
        }
        int amplifier = active.m_19564_();
        if (active.m_19558_(instance)) {
            active.m_19544_().m_6386_(this, amplifier);
            active.m_19544_().m_6385_(this, active.m_19564_());
            return true;
        }
        return false;
    }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed == null) {
            return false;
        }
        onEffectRemoved(removed);
        return true;
    }

    /** removeAllEffects */
    public boolean m_21219_() {
        List<MobEffect> effects = new ArrayList<>(activeEffects.keySet());
        for (MobEffect effect : effects) {
            m_21195_(effect);
        }
        return !effects.isEmpty();
    }

    private void onEffectRemoved(MobEffectInstance instance) {
        instance.m_19544_().m_6386_(this, instance.m_19564_());
        m_9236_().log("effect -" + instance.m_19544_() + " on " + this);
    }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    /** getEffect */
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() {
        return activeEffects.values();
    }

    /** tickEffects: each effect ticks through MobEffect's own hooks; ended ones are removed. */
    protected void tickEffects() {
        for (MobEffectInstance instance : List.copyOf(activeEffects.values())) {
            if (activeEffects.get(instance.m_19544_()) != instance) {
                continue;
            }
            if (!instance.m_19552_(this, () -> { }) && activeEffects.get(instance.m_19544_()) == instance) {
                activeEffects.remove(instance.m_19544_());
                onEffectRemoved(instance);
            }
        }
    }

    // ---- equipment and hands

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    /** setItemSlot */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    /** broadcastBreakEvent: the breaking item is heard. */
    public void m_21166_(EquipmentSlot slot) {
        m_9236_().log("item broken " + slot.m_20751_() + " of " + this);
    }

    /** swing: the arm swing is drawn by a client renderer only, which draws nothing here. */
    public void m_6674_(InteractionHand hand) {
    }

    /** Applies the attribute modifiers of items that came into or left a slot. */
    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack before = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            ItemStack now = m_6844_(slot);
            if (before == now) {
                continue;
            }
            if (!before.m_41619_()) {
                before.m_41638_(slot).forEach((attribute, modifier) -> {
                    AttributeInstance instance = m_21051_(attribute);
                    if (instance != null) {
                        instance.m_22130_(modifier);
                    }
                });
            }
            if (!now.m_41619_()) {
                now.m_41638_(slot).forEach((attribute, modifier) -> {
                    AttributeInstance instance = m_21051_(attribute);
                    if (instance != null) {
                        instance.m_22120_(modifier.m_22209_());
                        instance.m_22118_(modifier);
                    }
                });
            }
            lastEquipment.put(slot, now);
        }
    }

    // ---- using items

    /** startUsingItem */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !m_6117_()) {
            useItem = stack;
            usedHand = hand;
            useItemRemaining = stack.m_41779_();
        }
    }

    /** isUsingItem */
    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    /** stopUsingItem */
    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    /** releaseUsingItem: lets go before the use ends. */
    public void m_21253_() {
        if (m_6117_()) {
            useItem.m_41674_(m_9236_(), this, useItemRemaining);
        }
        m_5810_();
    }

    /** Counts the use down; at the end the item finishes and its result goes in the hand. */
    private void updatingUsingItem() {
        if (!m_6117_()) {
            return;
        }
        if (m_21120_(usedHand) != useItem) {
            m_5810_();
            return;
        }
        if (--useItemRemaining <= 0) {
            ItemStack result = useItem.m_41671_(m_9236_(), this);
            if (result != useItem) {
                m_21008_(usedHand, result);
            }
            m_5810_();
        }
    }

    // ---- brain

    /** getBrain: dispatches to the official name. */
    public Brain<?> m_6274_() {
        return getBrain();
    }

    public Brain<?> getBrain() {
        return f_20939_;
    }

    /** makeBrain: dispatches to the official name. */
    protected Brain<?> m_8075_(Dynamic<?> dynamic) {
        return makeBrain(dynamic);
    }

    protected Brain<?> makeBrain(Dynamic<?> dynamic) {
        return m_5490_().m_22073_(dynamic);
    }

    /** brainProvider: dispatches to the official name. */
    protected Brain.Provider<?> m_5490_() {
        return brainProvider();
    }

    protected Brain.Provider<?> brainProvider() {
        return Brain.m_21923_(ImmutableList.of(), ImmutableList.of());
    }

    // ---- rotation

    @Override
    public float m_6080_() {
        return f_20885_;
    }

    @Override
    public void m_5616_(float yaw) {
        this.f_20885_ = yaw;
        this.yHeadRot = yaw;
    }

    @Override
    public void m_5618_(float yaw) {
        this.f_20883_ = yaw;
    }

    // ---- ticking

    @Override
    public void baseTick() {
        f_20884_ = f_20883_;
        super.baseTick();
        if (f_20916_ > 0) {
            --f_20916_;
        }
        if (f_19802_ > 0) {
            --f_19802_;
        }
        if (m_21224_()) {
            m_6153_();
        }
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) {
            lastHurtByMob = null;
        }
        tickEffects();
    }

    /** One tick: base tick, item use, equipment changes, AI and movement. */
    @Override
    public void tick() {
        super.tick();
        if (m_213877_()) {
            return;
        }
        updatingUsingItem();
        detectEquipmentUpdates();
        m_8107_();
        this.yHeadRot = f_20885_;
        fallFlyTicks = fallFlying ? fallFlyTicks + 1 : 0;
    }

    /** startFallFlying: in the air, glides as with an elytra when the chest item lets it. */
    protected void startFallFlying() {
        if (!fallFlying && !m_20096_() && !m_20069_() && m_6844_(EquipmentSlot.CHEST).canElytraFly(this)) {
            fallFlying = true;
            m_9236_().log("glide start " + this);
        }
    }

    /** updateFallFlying: glides on while in the air and the chest item lets it and its flight tick agrees. */
    private void updateFallFlying() {
        ItemStack chest = m_6844_(EquipmentSlot.CHEST);
        if (fallFlying && (m_20096_() || m_20069_() || m_20159_() || !chest.canElytraFly(this)
                || !chest.elytraFlightTick(this, fallFlyTicks))) {
            fallFlying = false;
            m_9236_().log("glide end " + this);
        }
    }

    /** aiStep: the server AI step while alive, then travel by the inputs it set. */
    public void m_8107_() {
        if (m_21224_()) {
            f_20899_ = false;
            f_20900_ = 0.0F;
            f_20902_ = 0.0F;
        } else if (!m_9236_().m_5776_()) {
            m_6140_();
        }
        if (f_20899_ && (m_20096_() || m_20069_() || m_20077_())) {
            jumpFromGround();
        }
        f_20900_ *= 0.98F;
        f_20902_ *= 0.98F;
        updateFallFlying();
        m_7023_(new Vec3(f_20900_, f_20901_, f_20902_));
    }

    /** serverAiStep: living entities without a mob's AI think nothing. */
    protected void m_6140_() {
    }

    private void jumpFromGround() {
        MobEffectInstance jump = m_21124_(MobEffects.f_19603_);
        double power = 0.42D + (jump == null ? 0.0D : 0.1D * (jump.m_19564_() + 1));
        Vec3 motion = m_20184_();
        m_20334_(motion.f_82479_, power, motion.f_82481_);
        f_19812_ = true;
    }

    /**
     * travel: swims in water or lava, flies when without gravity (or a flying animal in the air),
     * otherwise walks on the ground with friction and falls by gravity.
     */
    public void m_7023_(Vec3 input) {
        boolean gravity = !m_20068_();
        boolean flying = !gravity || this instanceof FlyingAnimal animal && animal.m_29443_();
        if (m_20069_() && !flying) {
            AttributeInstance swim = m_21051_(ForgeMod.SWIM_SPEED.get());
            float swimSpeed = 0.02F * (swim == null ? 1.0F : (float) swim.m_22135_());
            m_19920_(swimSpeed, input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 motion = m_20184_().m_82490_(0.8D);
            m_20334_(motion.f_82479_, motion.f_82480_ - (gravity ? 0.005D : 0.0D), motion.f_82481_);
        } else if (m_20077_() && !flying) {
            m_19920_(0.02F, input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 motion = m_20184_().m_82490_(0.5D);
            m_20334_(motion.f_82479_, motion.f_82480_ - (gravity ? 0.02D : 0.0D), motion.f_82481_);
        } else if (fallFlying) {
            // The elytra's glide: gravity lifted by the wings as far as the look is level, the fall
            // turned into speed along the look.
            Vec3 look = m_20154_();
            double pitch = Math.cos(m_146909_() * Math.PI / 180.0D);
            double lift = pitch * pitch * Math.min(1.0D, look.m_82553_() / 0.4D);
            double lookXZ = Math.sqrt(look.f_82479_ * look.f_82479_ + look.f_82481_ * look.f_82481_);
            Vec3 motion = m_20184_().m_82520_(0.0D, 0.08D * (-1.0D + lift * 0.75D), 0.0D);
            if (motion.f_82480_ < 0.0D && lookXZ > 0.0D) {
                double turned = motion.f_82480_ * -0.1D * lift;
                motion = motion.m_82520_(look.f_82479_ * turned / lookXZ, turned, look.f_82481_ * turned / lookXZ);
            }
            if (motion.f_82480_ > -0.5D) {
                f_19789_ = 1.0F;
            }
            m_20256_(new Vec3(motion.f_82479_ * 0.99D, motion.f_82480_ * 0.98D, motion.f_82481_ * 0.99D));
            m_6478_(MoverType.SELF, m_20184_());
        } else if (flying) {
            m_19920_(m_6113_(), input);
            m_6478_(MoverType.SELF, m_20184_());
            m_20256_(m_20184_().m_82490_(0.91D));
        } else {
            float friction = m_20096_() ? 0.6F * 0.91F : 0.91F;
            m_19920_(m_20096_() ? m_6113_() : 0.02F, input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 motion = m_20184_();
            m_20334_(motion.f_82479_ * friction, (motion.f_82480_ - 0.08D) * 0.98D, motion.f_82481_ * friction);
        }
    }

    /** getSpeed */
    public float m_6113_() {
        return speed;
    }

    /** setSpeed */
    public void m_7910_(float speed) {
        this.speed = speed;
    }

    /** setZza */
    public void m_21564_(float zza) {
        this.f_20902_ = zza;
    }

    /** setYya */
    public void m_21567_(float yya) {
        this.f_20901_ = yya;
    }

    /** setJumping */
    public void m_6862_(boolean jumping) {
        this.f_20899_ = jumping;
    }

    // ---- saving

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", m_21223_());
        tag.m_128405_("DeathTime", f_20919_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) {
            m_21153_(tag.m_128457_("Health"));
        }
        f_20919_ = tag.m_128451_("DeathTime");
    }
}
