/*
 * Brain behavior for a delayed bite, measured from the whale's headFrontPart. Its start check
 * compares the head's distance to the target with a reach that shrinks while the target draws away
 * and grows while it closes in. Starting stores in DELAYED_MELEE the game tick when damage should
 * land; on each update it hits once, when the game time equals that tick and the target is within
 * 1.2 times the base reach. Stopping stores f_26373_ as true for meleeCooldown, which blocks a new
 * bite and makes ArmoredWhaleShootTarget return early.
 */
package net.weltavel.scgextra.entity.whaler.armoredwhale;

import com.google.common.collect.ImmutableMap;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.weltavel.scgextra.entity.ModBrainMemories;

import org.jetbrains.annotations.NotNull;

public class BiteAttack extends Behavior<Mob> {
    private final int damageDelay;
    private final int meleeDuration;
    protected final float range;
    private final int meleeCooldown;

    /**
     * State for the start check: the baseline distance (-1 means measure again) and a running sum
     * of distance changes.
     */
    private UUID oldTargetId = UUID.randomUUID();
    private float oldDist = -1;
    private float accDistDelta = 0;

    public BiteAttack(int damageDelay, int meleeDuration, float range) {
        this(damageDelay, meleeDuration, range, 0);
    }

    public BiteAttack(int damageDelay, int meleeDuration, float range, int meleeCooldown) {
        super(ImmutableMap.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT, MemoryModuleType.f_26373_, MemoryStatus.VALUE_ABSENT, ModBrainMemories.DELAYED_MELEE.get(), MemoryStatus.REGISTERED));

        this.damageDelay = damageDelay;
        this.meleeDuration = meleeDuration;
        this.range = range;
        this.meleeCooldown = meleeCooldown;
    }

    @Override
    protected boolean m_6114_(@NotNull ServerLevel pLevel, @NotNull Mob pOwner) {
        // start only when the target is within reach of the head
        var owner = (ArmoredWhaleEntity) pOwner;
        var target = owner.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();

        // A negative oldDist, which start sets, or a new target resets the baseline, so the first
        // change after it is 0.
        if (oldDist < 0 || oldTargetId != target.m_20148_()) {
            oldTargetId = target.m_20148_();
            oldDist = owner.headFrontPart.m_20270_(target);
            accDistDelta = 0;
        }

        var dist = owner.headFrontPart.m_20270_(target);
        // Example: oldDist 6.0 and dist 6.5 add 0.5, which the decay below turns into 0.44.
        accDistDelta += dist - oldDist;
        oldDist = dist;

        // decay accDistDelta toward zero, keeping its sign
        if (accDistDelta > 0)
            accDistDelta = Math.max(0, accDistDelta - 0.06f);
        else
            accDistDelta = Math.min(0, accDistDelta + 0.06f);

        // Reach is half of headFrontPart's m_20205_() plus range minus accDistDelta. Example:
        // m_20205_() of 2.625 and range 3 give 4.3125; with accDistDelta at 0.44 it falls to
        // 3.8725.
        return owner.headFrontPart.m_20182_().m_82509_(target.m_20182_(), owner.headFrontPart.m_20205_() / 2.0f + range - accDistDelta);
    }

    @Override
    protected boolean m_6737_(@NotNull ServerLevel pLevel, @NotNull Mob pMob, long pGameTime) {
        return pMob.m_6274_().m_21874_(MemoryModuleType.f_26372_) && pMob.m_6274_().m_21874_(ModBrainMemories.DELAYED_MELEE.get());
    }

    @Override
    protected void m_6735_(@NotNull ServerLevel pLevel, @NotNull Mob pOwner, long pGameTime) {
        // Clears the baseline so the next start check measures again.
        this.oldDist = -1;
        // Example: starting at tick 1000 with damageDelay 12 stores 1012, with meleeDuration as
        // the third argument of m_21882_.
        pOwner.m_6274_().m_21882_(ModBrainMemories.DELAYED_MELEE.get(), this.damageDelay + pGameTime, this.meleeDuration);
    }

    @Override
    protected void m_6732_(@NotNull ServerLevel pLevel, @NotNull Mob pOwner, long pGameTime) {
        pOwner.m_6274_().m_21882_(MemoryModuleType.f_26373_, true, this.meleeCooldown);
    }

    @Override
    protected void m_6725_(@NotNull ServerLevel pLevel, @NotNull Mob pOwner, long pGameTime) {
        var owner = (ArmoredWhaleEntity) pOwner;
        var target = owner.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();
        // Damage is tried only on the exact tick stored at start, so an update that skips that
        // tick lands no bite.
        if (owner.m_6274_().m_21952_(ModBrainMemories.DELAYED_MELEE.get()).get() == pGameTime) {
            // This reach leaves out accDistDelta and is scaled by 1.2, so 4.3125 becomes 5.175.
            if (owner.headFrontPart.m_20182_().m_82509_(target.m_20182_(), (owner.headFrontPart.m_20205_() / 2.0f + range) * 1.2))
                owner.m_7327_(target);
        }
    }
}
