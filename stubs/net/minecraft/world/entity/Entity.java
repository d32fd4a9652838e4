// Stand-in for Minecraft's Entity: position, old position, rotation, motion, a box from the type's
// size, tick count, removal, synched data, saving, fire, fall damage and moving against blocks.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.fluids.FluidType;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    public enum RemovalReason {
        KILLED, DISCARDED
    }

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid;
    /** random, under its SRG name and its official one (the same object). */
    protected final RandomSource f_19796_;
    protected final RandomSource random;
    /** entityData, under its SRG name and its official one (the same object). */
    protected final SynchedEntityData f_19804_;
    protected final SynchedEntityData entityData;
    public int f_19797_;
    public int f_19802_;
    /** hasImpulse */
    public boolean f_19812_;
    public float f_19859_;
    public float f_19860_;
    public double xo;
    public double zo;
    public float f_19789_;

    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private AABB bb;
    private EntityDimensions dimensions;
    private boolean onGround;
    private boolean horizontalCollision;
    private boolean noGravity;
    private boolean sprinting;
    private boolean crouching;
    private float maxUpStep;
    private float moveDist;
    private float nextStep = 1.0F;
    private int remainingFireTicks;
    private RemovalReason removalReason;
    private Component customName;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private CompoundTag persistentData;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.f_19796_ = RandomSource.m_216327_();
        this.random = f_19796_;
        this.uuid = new UUID(f_19796_.m_188505_(), f_19796_.m_188505_());
        this.f_19804_ = new SynchedEntityData(this);
        this.entityData = f_19804_;
        this.m_8097_();
        this.m_6034_(0.0D, 0.0D, 0.0D);
    }

    // ---- identity

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** getId */
    public int m_19879_() {
        return id;
    }

    /** setId */
    public void m_20234_(int id) {
        this.id = id;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** getStringUUID */
    public String m_20149_() {
        return uuid.toString();
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    public Level level() {
        return m_9236_();
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return f_19796_;
    }

    public RandomSource getRandom() {
        return m_217043_();
    }

    /** is: this entity, or (for parts) the entity it belongs to. */
    public boolean m_7306_(Entity other) {
        return this == other;
    }

    /** damageSources */
    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    /** getName: the custom name, else the type's name. */
    public Component m_7755_() {
        return customName != null ? customName : Component.m_237113_(type.name());
    }

    /** getDisplayName */
    public Component m_5446_() {
        return m_7755_();
    }

    public Component getDisplayName() {
        return m_5446_();
    }

    /** setCustomName */
    public void m_6593_(Component name) {
        setCustomName(name);
    }

    public void setCustomName(Component name) {
        this.customName = name;
    }

    /** Forge: data kept with the entity that any mod may write. */
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    /** Forge: whether this entity is made of parts. */
    public boolean isMultipartEntity() {
        return false;
    }

    /** Forge: the parts of a multipart entity. */
    public PartEntity<?>[] getParts() {
        return null;
    }

    @Override
    public String toString() {
        return type.name() + "#" + id;
    }

    // ---- synched data

    /** defineSynchedData: dispatches to the official name, where the definitions live. */
    protected void m_8097_() {
        defineSynchedData();
    }

    protected void defineSynchedData() {
    }

    /** onSyncedDataUpdated: told by the synched data when a value changes; nothing by default. */
    public void m_7350_(EntityDataAccessor<?> key) {
    }

    // ---- ticking

    /** tick: dispatches to the official name, where the work lives. */
    public void m_8119_() {
        tick();
    }

    public void tick() {
        baseTick();
    }

    /** baseTick: fire burns, lava sets alight, the entity falls out of the world below y -128. */
    public void baseTick() {
        if (m_20077_()) {
            m_20254_(15);
            m_6469_(m_269291_().m_269233_(), 4.0F);
        }
        if (remainingFireTicks > 0) {
            if (m_5825_() || m_20069_()) {
                remainingFireTicks = 0;
            } else {
                if (remainingFireTicks % 20 == 0) {
                    m_6469_(m_269291_().m_269387_(), 1.0F);
                }
                remainingFireTicks--;
            }
        }
        if (m_20186_() < -128.0D) {
            m_142687_(RemovalReason.DISCARDED);
        }
    }

    /** setOldPosAndRot: remembers where the entity was at the start of the tick. */
    public void m_146867_() {
        xo = position.f_82479_;
        zo = position.f_82481_;
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    // ---- removal

    /** remove */
    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
            onRemovedFromWorld();
        }
    }

    /** discard */
    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removalReason != null;
    }

    /** isAlive */
    public boolean m_6084_() {
        return !m_213877_();
    }

    /** Forge: called by the level when the entity joins it. Prints the spawn line. */
    public void onAddedToWorld() {
        level.log("spawn " + this + " at " + fmt(m_20185_()) + " " + fmt(m_20186_()) + " " + fmt(m_20189_()));
    }

    /** Forge: called when the entity leaves the level. */
    public void onRemovedFromWorld() {
    }

    protected static String fmt(double value) {
        return Level.fmt(value);
    }

    // ---- position and rotation

    /** getX */
    public double m_20185_() {
        return position.f_82479_;
    }

    public double getX() {
        return m_20185_();
    }

    /** getY */
    public double m_20186_() {
        return position.f_82480_;
    }

    /** getY(scale): the height this fraction of the way up the box. */
    public double m_20227_(double scale) {
        return position.f_82480_ + dimensions.f_20378_ * scale;
    }

    /** getZ */
    public double m_20189_() {
        return position.f_82481_;
    }

    public double getZ() {
        return m_20189_();
    }

    /** position */
    public Vec3 m_20182_() {
        return position;
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.m_274561_(position.f_82479_, position.f_82480_, position.f_82481_);
    }

    /** setPos(x, y, z): moves the entity and its box. */
    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.bb = m_142242_();
    }

    /** setPos(Vec3) */
    public void m_146884_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    /** moveTo(x, y, z, yRot, xRot): places the entity and makes that its old position too. */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        m_146867_();
    }

    /** moveTo(x, y, z) */
    public void m_6027_(double x, double y, double z) {
        m_7678_(x, y, z, yRot, xRot);
    }

    /** moveTo(BlockPos, yRot, xRot) */
    public void m_20035_(BlockPos pos, float yRot, float xRot) {
        m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yRot, xRot);
    }

    /** getYRot */
    public float m_146908_() {
        return yRot;
    }

    /** setYRot */
    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    /** getXRot */
    public float m_146909_() {
        return xRot;
    }

    /** setXRot */
    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /** getYHeadRot: plain entities look where they face. */
    public float m_6080_() {
        return 0.0F;
    }

    public float getYHeadRot() {
        return m_6080_();
    }

    /** setYHeadRot */
    public void m_5616_(float yaw) {
    }

    /** setYBodyRot: only living entities have a body rotation. */
    public void m_5618_(float yaw) {
    }

    public void setYBodyRot(float yaw) {
        m_5618_(yaw);
    }

    /** getViewVector: the rotation partialTick of the way from last tick's to this one's. */
    public Vec3 m_20252_(float partialTick) {
        return partialTick == 1.0F ? calculateViewVector(xRot, yRot)
                : calculateViewVector(Mth.m_14179_(partialTick, f_19860_, xRot), Mth.m_14179_(partialTick, f_19859_, yRot));
    }

    /** getLookAngle */
    public Vec3 m_20154_() {
        return m_20252_(1.0F);
    }

    protected static Vec3 calculateViewVector(float xRot, float yRot) {
        float pitch = xRot * ((float) Math.PI / 180F);
        float yaw = -yRot * ((float) Math.PI / 180F);
        float cosYaw = Mth.m_14089_(yaw);
        float sinYaw = Mth.m_14031_(yaw);
        float cosPitch = Mth.m_14089_(pitch);
        float sinPitch = Mth.m_14031_(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    /** getEyeHeight: 85% of the height, as vanilla's default. */
    public float m_20192_() {
        return dimensions.f_20378_ * 0.85F;
    }

    /** getEyeY */
    public double m_20188_() {
        return position.f_82480_ + m_20192_();
    }

    /** getEyePosition */
    public Vec3 m_146892_() {
        return new Vec3(m_20185_(), m_20188_(), m_20189_());
    }

    /** distanceTo */
    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    /** distanceToSqr(Entity) */
    public double m_20280_(Entity other) {
        return m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_());
    }

    /** distanceToSqr(x, y, z) */
    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x;
        double dy = m_20186_() - y;
        double dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** closerThan */
    public boolean m_19950_(Entity other, double distance) {
        return m_20280_(other) < distance * distance;
    }

    // ---- size and box

    /** getDimensions */
    public EntityDimensions m_6972_(Pose pose) {
        return type.m_20680_();
    }

    /** refreshDimensions */
    public void m_6210_() {
        this.dimensions = m_6972_(Pose.STANDING);
        this.bb = m_142242_();
    }

    /** makeBoundingBox */
    protected AABB m_142242_() {
        return dimensions.m_20384_(m_20185_(), m_20186_(), m_20189_());
    }

    /** getBoundingBoxForPose */
    protected AABB m_20217_(Pose pose) {
        return m_6972_(pose).m_20384_(m_20185_(), m_20186_(), m_20189_());
    }

    /** getBoundingBox */
    public AABB m_20191_() {
        return bb;
    }

    public AABB getBoundingBox() {
        return m_20191_();
    }

    /** getBoundingBoxForCulling */
    public AABB m_6921_() {
        return m_20191_();
    }

    /** getBbWidth */
    public float m_20205_() {
        return dimensions.f_20377_;
    }

    /** getBbHeight */
    public float m_20206_() {
        return dimensions.f_20378_;
    }

    // ---- motion

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    /** setDeltaMovement(Vec3) */
    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(Vec3 motion) {
        m_20256_(motion);
    }

    /** setDeltaMovement(x, y, z) */
    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    /** addDeltaMovement */
    public void m_246865_(Vec3 delta) {
        m_20256_(deltaMovement.m_82549_(delta));
    }

    /** moveRelative: adds the input, turned by the yaw, times the speed to the motion. */
    public void m_19920_(float speed, Vec3 input) {
        double length = input.m_82556_();
        if (length < 1.0E-7D) {
            return;
        }
        Vec3 scaled = (length > 1.0D ? input.m_82541_() : input).m_82490_(speed);
        float sin = Mth.m_14031_(yRot * ((float) Math.PI / 180F));
        float cos = Mth.m_14089_(yRot * ((float) Math.PI / 180F));
        m_20256_(deltaMovement.m_82549_(new Vec3(scaled.f_82479_ * cos - scaled.f_82481_ * sin, scaled.f_82480_,
                scaled.f_82481_ * cos + scaled.f_82479_ * sin)));
    }

    /**
     * move: moves by the vector unless solid blocks are in the way, stepping up blocks no higher
     * than the step height; sets onGround, takes fall damage on landing.
     */
    public void m_6478_(MoverType moverType, Vec3 movement) {
        Vec3 allowed = collide(m_20191_(), movement);
        boolean blockedX = !same(movement.f_82479_, allowed.f_82479_);
        boolean blockedZ = !same(movement.f_82481_, allowed.f_82481_);
        boolean fallingBlocked = movement.f_82480_ != allowed.f_82480_ && movement.f_82480_ < 0.0D;
        float step = getStepHeight();
        if (step > 0.0F && (blockedX || blockedZ) && (onGround || fallingBlocked)) {
            Vec3 up = collide(m_20191_(), new Vec3(0.0D, step, 0.0D));
            Vec3 across = collide(m_20191_().m_82383_(up), new Vec3(movement.f_82479_, 0.0D, movement.f_82481_));
            Vec3 down = collide(m_20191_().m_82383_(up).m_82383_(across), new Vec3(0.0D, -up.f_82480_ + Math.min(0.0D, movement.f_82480_), 0.0D));
            Vec3 stepped = up.m_82549_(across).m_82549_(down);
            if (stepped.m_165924_() > allowed.m_165924_()) {
                allowed = stepped;
            }
        }
        if (allowed.m_82556_() > 1.0E-7D) {
            m_6034_(m_20185_() + allowed.f_82479_, m_20186_() + allowed.f_82480_, m_20189_() + allowed.f_82481_);
        }
        horizontalCollision = !same(movement.f_82479_, allowed.f_82479_) || !same(movement.f_82481_, allowed.f_82481_);
        boolean landed = movement.f_82480_ != allowed.f_82480_ && movement.f_82480_ < 0.0D;
        if (landed && f_19789_ > 0.0F) {
            m_142535_(f_19789_, 1.0F, m_269291_().m_268989_());
            f_19789_ = 0.0F;
        } else if (!landed && allowed.f_82480_ < 0.0D) {
            f_19789_ -= (float) allowed.f_82480_;
        }
        this.onGround = landed;
        if (onGround) {
            moveDist += (float) allowed.m_165924_() * 0.6F;
            BlockPos below = m_20183_().m_7495_();
            if (moveDist > nextStep && !level.m_8055_(below).m_60795_()) {
                nextStep = moveDist + 1.0F;
                m_7355_(below, level.m_8055_(below));
            }
        }
        if (onGround || m_20069_()) {
            f_19789_ = 0.0F;
        }
        if (horizontalCollision) {
            m_20334_(same(movement.f_82479_, allowed.f_82479_) ? deltaMovement.f_82479_ : 0.0D, deltaMovement.f_82480_,
                    same(movement.f_82481_, allowed.f_82481_) ? deltaMovement.f_82481_ : 0.0D);
        }
        if (movement.f_82480_ != allowed.f_82480_) {
            m_20334_(deltaMovement.f_82479_, 0.0D, deltaMovement.f_82481_);
        }
    }

    /** The part of the movement the blocks allow, axis by axis: y, then x, then z. */
    private Vec3 collide(AABB box, Vec3 movement) {
        List<AABB> blocks = solidBlocks(box.m_82369_(movement));
        double dy = movement.f_82480_;
        for (AABB block : blocks) {
            dy = clip(block, box, dy, 1);
        }
        box = box.m_82386_(0.0D, dy, 0.0D);
        double dx = movement.f_82479_;
        for (AABB block : blocks) {
            dx = clip(block, box, dx, 0);
        }
        box = box.m_82386_(dx, 0.0D, 0.0D);
        double dz = movement.f_82481_;
        for (AABB block : blocks) {
            dz = clip(block, box, dz, 2);
        }
        return new Vec3(dx, dy, dz);
    }

    private static double clip(AABB block, AABB box, double offset, int axis) {
        double[] b = {block.f_82288_, block.f_82289_, block.f_82290_, block.f_82291_, block.f_82292_, block.f_82293_};
        double[] e = {box.f_82288_, box.f_82289_, box.f_82290_, box.f_82291_, box.f_82292_, box.f_82293_};
        for (int other = 0; other < 3; other++) {
            if (other != axis && (e[other + 3] <= b[other] + 1.0E-7D || e[other] >= b[other + 3] - 1.0E-7D)) {
                return offset;
            }
        }
        if (offset > 0.0D && e[axis + 3] <= b[axis] + 1.0E-7D) {
            return Math.min(offset, b[axis] - e[axis + 3]);
        }
        if (offset < 0.0D && e[axis] >= b[axis + 3] - 1.0E-7D) {
            return Math.max(offset, b[axis + 3] - e[axis]);
        }
        return offset;
    }

    private List<AABB> solidBlocks(AABB area) {
        List<AABB> boxes = new ArrayList<>();
        for (int x = (int) Math.floor(area.f_82288_); x <= (int) Math.floor(area.f_82291_); x++) {
            for (int y = (int) Math.floor(area.f_82289_) - 1; y <= (int) Math.floor(area.f_82292_); y++) {
                for (int z = (int) Math.floor(area.f_82290_); z <= (int) Math.floor(area.f_82293_); z++) {
                    if (isSolid(level.m_8055_(new BlockPos(x, y, z)))) {
                        boxes.add(new AABB(x, y, z, x + 1, y + 1, z + 1));
                    }
                }
            }
        }
        return boxes;
    }

    private static boolean same(double a, double b) {
        return Math.abs(b - a) < 1.0E-5D;
    }

    protected static boolean isSolid(BlockState state) {
        return state.m_280555_();
    }

    /** onGround */
    public boolean m_20096_() {
        return onGround;
    }

    /** isNoGravity */
    public boolean m_20068_() {
        return noGravity;
    }

    /** setNoGravity */
    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** setMaxUpStep */
    public void m_274367_(float maxUpStep) {
        this.maxUpStep = maxUpStep;
    }

    /** maxUpStep */
    public float m_274421_() {
        return maxUpStep;
    }

    /** Forge: how high the entity steps up; living entities add STEP_HEIGHT_ADDITION. */
    public float getStepHeight() {
        return m_274421_();
    }

    /** causeFallDamage: plain entities take none. */
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    // ---- fluids and fire

    /** isInWater: the block at the feet is water. */
    public boolean m_20069_() {
        return level.m_8055_(m_20183_()).m_60713_(Blocks.f_49990_);
    }

    /** isInLava */
    public boolean m_20077_() {
        return level.m_8055_(m_20183_()).m_60713_(Blocks.f_49991_);
    }

    /** isPushedByFluid */
    public boolean m_6063_() {
        return true;
    }

    /** Forge: isPushedByFluid for one fluid type. */
    public boolean isPushedByFluid(FluidType type) {
        return m_6063_();
    }

    /** fireImmune */
    public boolean m_5825_() {
        return type.m_20672_();
    }

    /** setSecondsOnFire */
    public void m_20254_(int seconds) {
        int ticks = seconds * 20;
        if (!m_5825_() && remainingFireTicks < ticks) {
            remainingFireTicks = ticks;
        }
    }

    // ---- damage

    /** hurt: dispatches to the official name, where the work lives. */
    public boolean m_6469_(DamageSource source, float amount) {
        return hurt(source, amount);
    }

    /** Plain entities are only marked as hurt. */
    public boolean hurt(DamageSource source, float amount) {
        return !m_6673_(source);
    }

    /** isInvulnerableTo: removed entities, and fire damage to fire-immune ones. */
    public boolean m_6673_(DamageSource source) {
        return m_213877_() || m_5825_() && source.hasTag("is_fire");
    }

    /** kill */
    public void m_6074_() {
        m_142687_(RemovalReason.KILLED);
        level.log("killed " + this);
    }

    /** doEnchantDamageEffects: no enchantments are modelled. */
    public void m_19970_(LivingEntity attacker, Entity target) {
    }

    // ---- flags

    /** isSprinting */
    public boolean m_20142_() {
        return sprinting;
    }

    /** setSprinting */
    public void m_6858_(boolean sprinting) {
        this.sprinting = sprinting;
    }

    /** isCrouching */
    public boolean m_6047_() {
        return crouching;
    }

    /** isAlliedTo: on the same scoreboard team. */
    public boolean m_7307_(Entity other) {
        var team = level.m_6188_().m_83500_(m_20149_());
        return team != null && other != null && team == level.m_6188_().m_83500_(other.m_20149_());
    }

    /** isSpectator: only a player can be one. */
    public boolean m_5833_() {
        return false;
    }

    /** isPickable */
    public boolean m_6087_() {
        return false;
    }

    /** isPushable */
    public boolean m_6094_() {
        return false;
    }

    /** canBeCollidedWith */
    public boolean m_5829_() {
        return false;
    }

    /** canBeHitByProjectile */
    public boolean m_271807_() {
        return m_6084_() && m_6087_();
    }

    /** getPistonPushReaction */
    public PushReaction m_7752_() {
        return PushReaction.NORMAL;
    }

    /** getPickResult */
    public ItemStack m_142340_() {
        return null;
    }

    // ---- riding

    /** canRide */
    protected boolean m_7341_(Entity vehicle) {
        return !m_6047_();
    }

    /** stopRiding */
    public void m_8127_() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    /** isPassenger */
    public boolean m_20159_() {
        return vehicle != null;
    }

    /** getVehicle */
    public Entity m_20202_() {
        return vehicle;
    }

    /** getPassengers */
    public List<Entity> m_20197_() {
        return passengers;
    }

    /** rideTick: ticks in place, then sits on the vehicle's top. */
    public void m_6083_() {
        m_20256_(Vec3.f_82478_);
        m_8119_();
        if (vehicle != null) {
            m_6034_(vehicle.m_20185_(), vehicle.m_20186_() + vehicle.m_20206_(), vehicle.m_20189_());
        }
    }

    /** shouldBeSaved */
    public boolean m_142391_() {
        return !m_213877_() || removalReason != RemovalReason.KILLED && removalReason != RemovalReason.DISCARDED;
    }

    // ---- sounds and events

    /** getSoundSource */
    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    /** playSound(sound, volume, pitch) */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (sound != null) {
            level.m_6269_(null, this, sound, m_5720_(), volume, pitch);
        }
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        m_5496_(sound, volume, pitch);
    }

    /** playSound(sound) */
    public void m_216990_(SoundEvent sound) {
        m_5496_(sound, 1.0F, 1.0F);
    }

    public void playSound(SoundEvent sound) {
        m_216990_(sound);
    }

    /** playStepSound: dispatches to the official name. */
    protected void m_7355_(BlockPos pos, BlockState state) {
        playStepSound(pos, state);
    }

    protected void playStepSound(BlockPos pos, BlockState state) {
    }

    /** gameEvent */
    public void m_146850_(GameEvent event) {
        // No listener (sculk sensor, warden) exists in this world, so nothing hears it.
    }

    /** startSeenByPlayer: dispatches to the official name. */
    public void m_6452_(ServerPlayer player) {
        startSeenByPlayer(player);
    }

    public void startSeenByPlayer(ServerPlayer player) {
    }

    /** stopSeenByPlayer: dispatches to the official name. */
    public void m_6457_(ServerPlayer player) {
        stopSeenByPlayer(player);
    }

    public void stopSeenByPlayer(ServerPlayer player) {
    }

    /** handleEntityEvent: what the client does with an entity event; nothing by default. */
    public void m_7822_(byte event) {
    }

    // ---- saving

    /** saveWithoutId: position, motion, rotation, fire, UUID, persistent data, then the subclass's data. */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128347_("X", m_20185_());
        tag.m_128347_("Y", m_20186_());
        tag.m_128347_("Z", m_20189_());
        tag.m_128347_("MotionX", deltaMovement.f_82479_);
        tag.m_128347_("MotionY", deltaMovement.f_82480_);
        tag.m_128347_("MotionZ", deltaMovement.f_82481_);
        tag.m_128350_("Yaw", yRot);
        tag.m_128350_("Pitch", xRot);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128362_("UUID", uuid);
        if (persistentData != null) {
            tag.m_128365_("ForgeData", persistentData.m_6426_());
        }
        m_7380_(tag);
        return tag;
    }

    /** load: the reverse of saveWithoutId. */
    public void m_20258_(CompoundTag tag) {
        m_7678_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"), tag.m_128457_("Yaw"), tag.m_128457_("Pitch"));
        m_20334_(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        f_19789_ = tag.m_128457_("FallDistance");
        remainingFireTicks = tag.m_128451_("Fire");
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        if (tag.m_128441_("ForgeData")) {
            persistentData = tag.m_128469_("ForgeData");
        }
        m_7378_(tag);
    }

    /** readAdditionalSaveData */
    protected abstract void m_7378_(CompoundTag tag);

    /** addAdditionalSaveData */
    protected abstract void m_7380_(CompoundTag tag);
}
