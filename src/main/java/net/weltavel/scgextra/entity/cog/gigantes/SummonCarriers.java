/*
 * A brain behavior that summons sky carriers once MemoryModuleType.f_26372_ holds a value and its
 * cooldown has passed. When the behavior starts, it stamps cooldownEnd and then calls
 * spawnSkyCarriers. That method asks findValidSpawnPosition for points on rings around the mob,
 * and each candidate point is tested by isValidSpawnPosition. cooldownEnd is per-instance state,
 * so every brain that holds its own instance also has its own cooldown.
 */
package net.weltavel.scgextra.entity.cog.gigantes;

import com.google.common.collect.ImmutableMap;

import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import top.ribs.scguns.entity.monster.SkyCarrierEntity;
import top.ribs.scguns.init.ModEntities;

@ParametersAreNonnullByDefault
public class SummonCarriers extends Behavior<Mob> {
    /**
     * Used by the no-argument constructor.
     */
    public static final int DEFAULT_COOLDOWN_DURATION_TICKS = 400;

    public final int cooldownDuration;
    /**
     * Starting at 0 lets the first check pass as soon as m_46467_ returns more than 0.
     */
    private long cooldownEnd = 0;

    public SummonCarriers() {
        this(DEFAULT_COOLDOWN_DURATION_TICKS);
    }

    public SummonCarriers(int cooldownDuration) {
        // The behavior is eligible only while f_26372_ holds a value; the 80 is passed unchanged
        // to Behavior.
        super(ImmutableMap.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT), 80);
        this.cooldownDuration = cooldownDuration;
    }

    @Override
    protected boolean m_6114_(ServerLevel level, Mob mob) {
        // The comparison is strict: with cooldownEnd 1400, a value of 1400 still blocks and 1401
        // passes.
        return this.cooldownEnd < level.m_46467_();
    }

    @Override
    protected boolean m_6737_(ServerLevel level, Mob mob, long gameTime) {
        // The behavior keeps running only while the same memory required to start it is still
        // present.
        return mob.m_6274_().m_21874_(MemoryModuleType.f_26372_);
    }

    @Override
    protected void m_6735_(ServerLevel level, Mob mob, long gameTime) {
        // The cooldown is stamped before spawning, so it runs even when no carrier finds a spot.
        // For example, gameTime 1000 with the default 400 blocks a restart until m_46467_ exceeds
        // 1400.
        this.cooldownEnd = gameTime + this.cooldownDuration;
        spawnSkyCarriers(mob);
    }

    private void spawnSkyCarriers(Mob parent) {
        Level level = parent.m_9236_();
        // On a level that is not a ServerLevel nothing is spawned, but the cooldown has already
        // been set.
        if (!(level instanceof ServerLevel serverLevel)) return;

        final int maxSpawns = 2;
        int successfulSpawns = 0;
        // This allows 10 attempts, and each attempt can itself test up to 144 points, so a run in
        // which every point fails makes 1440 checks.
        int maxAttempts = maxSpawns * 5;

        // The position is read once, so every carrier from this call gets the same
        // setInitialTarget point.
        Vec3 beaconPosition = parent.m_20182_();

        for (int attempt = 0; attempt < maxAttempts && successfulSpawns < maxSpawns; attempt++) {
            Vec3 spawnPos = findValidSpawnPosition(serverLevel, parent);

            if (spawnPos != null) {
                SkyCarrierEntity skyCarrier = ModEntities.SKY_CARRIER.get().m_20615_(serverLevel);
                // A null result skips this attempt without counting it as a spawn.
                if (skyCarrier != null) {
                    skyCarrier.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_,
                            level.f_46441_.m_188501_() * 360.0F, 0.0F);

                    skyCarrier.setInitialTarget(beaconPosition);

                    skyCarrier.m_21566_().m_6849_(parent.m_20185_(), parent.m_20186_(), parent.m_20189_(), 1.0D);

                    // The carrier is added before the effects, which are placed at its final
                    // coordinates.
                    serverLevel.m_7967_(skyCarrier);

                    serverLevel.m_8767_(
                            ParticleTypes.f_123796_,
                            skyCarrier.m_20185_(),
                            skyCarrier.m_20186_(),
                            skyCarrier.m_20189_(),
                            10, 0.5D, 0.2D, 0.2D, 0.1D
                    );

                    serverLevel.m_6263_(null, skyCarrier.m_20185_(), skyCarrier.m_20186_(), skyCarrier.m_20189_(),
                            SoundEvents.f_11913_, SoundSource.HOSTILE, 1.0F, 1.0F);

                    successfulSpawns++;
                }
            }
        }
    }

    private static Vec3 findValidSpawnPosition(ServerLevel serverLevel, Mob mob) {
        // Ring bases are 20, 30 and 40 blocks; each ring gets 8 random angles before the next,
        // wider ring is tried.
        for (int radiusAttempt = 0; radiusAttempt < 3; radiusAttempt++) {
            double baseDistance = 20.0D + (radiusAttempt * 10.0D);

            for (int positionAttempt = 0; positionAttempt < 8; positionAttempt++) {
                // A sample of 0.4 on the first ring gives 20 + 0.4 × 5 = 22 blocks.
                double distance = baseDistance + (serverLevel.m_213780_().m_188500_() * 5.0D);
                double angle = serverLevel.m_213780_().m_188500_() * 2.0D * Math.PI;

                double offsetX = Math.cos(angle) * distance;
                double offsetZ = Math.sin(angle) * distance;

                // The heights tried are 10, 7, 4, 1, -2 and -5, top first, so the highest passing
                // height at an angle wins.
                for (int heightOffset = 10; heightOffset >= -5; heightOffset -= 3) {
                    double spawnX = mob.m_20185_() + offsetX;
                    double spawnY = mob.m_20186_() + heightOffset;
                    double spawnZ = mob.m_20189_() + offsetZ;

                    // Floored like every block position, so -3.7 becomes -4.
                    BlockPos spawnBlockPos = new BlockPos(Mth.m_14107_(spawnX), Mth.m_14107_(spawnY), Mth.m_14107_(spawnZ));

                    if (isValidSpawnPosition(serverLevel, spawnBlockPos, spawnX, spawnY, spawnZ)) {
                        return new Vec3(spawnX, spawnY, spawnZ);
                    }
                }
            }
        }

        // After all 144 tries fail, null makes the caller go on to its next attempt.
        return null;
    }

    /**
     * The tested box is 3 blocks wide on X and Z and spans from 1 below to 2 above the exact
     * point.
     */
    private static boolean isValidSpawnPosition(ServerLevel serverLevel, BlockPos blockPos, double exactX, double exactY, double exactZ) {
        // entity bounding box for collision
        AABB boundingBox = new AABB(exactX - 1.5D, exactY - 1.0D, exactZ - 1.5D,
                exactX + 1.5D, exactY + 2.0D, exactZ + 1.5D);

        // For exactX 10.2 the box runs from 8.7 to 11.7, so block X values 8 through 11 are
        // visited.
        for (BlockPos pos : BlockPos.m_121976_(Mth.m_14107_(boundingBox.f_82288_), Mth.m_14107_(boundingBox.f_82289_), Mth.m_14107_(boundingBox.f_82290_),
                Mth.m_14107_(boundingBox.f_82291_), Mth.m_14107_(boundingBox.f_82292_), Mth.m_14107_(boundingBox.f_82293_))) {
            // A block rejects the spot only when all three state checks agree.
            if (!serverLevel.m_8055_(pos).m_60795_() && !serverLevel.m_8055_(pos).m_247087_() &&
               serverLevel.m_8055_(pos).m_60734_().m_49966_().m_280555_()) {
                return false;
            }
        }

        // The ground scan starts 5 below the floored Y and offsets from there by m_6625_(i).
        BlockPos groundCheck = new BlockPos(Mth.m_14107_(exactX), Mth.m_14107_(exactY) - 5, Mth.m_14107_(exactZ));
        for (int i = 0; i < 5; i++) {
            if (!serverLevel.m_8055_(groundCheck.m_6625_(i)).m_60795_()) {
                break;
            }
            // Reaching i == 4 means all five scanned blocks passed m_60795_ without a break, so
            // the spot is rejected; any one block that fails it accepts the spot.
            if (i == 4) {
                return false;
            }
        }

        List<Entity> entitiesInArea = serverLevel.m_45976_(Entity.class, boundingBox);
        // Any entity of any kind inside the box rejects the spot.
        if (!entitiesInArea.isEmpty()) {
            return false;
        }

        // The floored blockPos, not the exact coordinates, gets the final check.
        return serverLevel.m_6857_().m_61937_(blockPos);
    }
}
