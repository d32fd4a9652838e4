// Stand-in for Minecraft's Explosion: finds the blocks it breaks by vanilla's rays, hurts and pushes
// the entities near it by how much of them it sees, and remembers the players it pushed.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Level level;
    private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final boolean breakBlocks;
    private final DamageSource damageSource;
    private final ExplosionDamageCalculator calculator;
    private final List<BlockPos> toBlow = new ArrayList<>();
    private final Map<Player, Vec3> hitPlayers = new HashMap<>();

    public Explosion(Level level, Entity source, DamageSource damageSource, ExplosionDamageCalculator calculator,
            double x, double y, double z, float radius, boolean breakBlocks) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.breakBlocks = breakBlocks;
        this.damageSource = damageSource != null ? damageSource
                : level.m_269111_().m_269036_(source, indirectSource(source));
        // Vanilla makes an entity-based calculator when there is a source entity; this stub uses
        // the plain one whenever none is passed.
        this.calculator = calculator != null ? calculator : new ExplosionDamageCalculator();
    }

    /** The one to credit: a projectile's owner, or the source itself when it is living. */
    private static Entity indirectSource(Entity source) {
        // Unlike vanilla's getIndirectSourceEntity, a primed TNT's owner is not credited here.
        if (source instanceof Projectile projectile && projectile.m_19749_() instanceof LivingEntity owner) {
            return owner;
        }
        return source instanceof LivingEntity ? source : null;
    }

    /** explode: finds the blocks to break, then hurts and pushes the entities in reach. */
    public void m_46061_() {
        if (breakBlocks) {
            findBlocksToBlow();
        }
        level.log("explosion at " + Level.fmt(x) + " " + Level.fmt(y) + " " + Level.fmt(z) + " power " + radius
                + (source != null ? " by " + source : "") + (toBlow.isEmpty() ? "" : ", breaking " + toBlow.size() + " blocks"));
        double reach = radius * 2.0;
        AABB area = new AABB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        Vec3 center = new Vec3(x, y, z);
        for (Entity entity : level.m_6249_(source, area, e -> true)) {
            double dist = Math.sqrt(entity.m_20275_(x, y, z)) / reach;
            if (dist > 1.0) {
                continue;
            }
            // Vanilla aims a primed TNT's push from its feet rather than its eyes; here every
            // entity uses its eye height.
            Vec3 push = new Vec3(entity.m_20185_() - x, entity.m_20188_() - y, entity.m_20189_() - z);
            if (push.m_82553_() == 0.0) {
                continue;
            }
            double impact = (1.0 - dist) * seenPercent(center, entity);
            entity.m_6469_(damageSource, (float) (int) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            // Vanilla first lowers a living entity's knockback by its blast protection; this stub
            // pushes by the full impact.
            Vec3 knockback = push.m_82541_().m_82490_(impact);
            entity.m_20256_(entity.m_20184_().m_82549_(knockback));
            if (entity instanceof Player player && !player.m_5833_() && !(player.m_7500_() && player.m_150110_().f_35935_)) {
                hitPlayers.put(player, knockback);
            }
        }
    }

    /** Vanilla's rays: from the centre outward, each loses strength to the blocks it passes. */
    private void findBlocksToBlow() {
        Set<BlockPos> found = new LinkedHashSet<>();
        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 16; j++) {
                for (int k = 0; k < 16; k++) {
                    if (i != 0 && i != 15 && j != 0 && j != 15 && k != 0 && k != 15) {
                        continue;
                    }
                    Vec3 step = new Vec3(i / 15.0 * 2.0 - 1.0, j / 15.0 * 2.0 - 1.0, k / 15.0 * 2.0 - 1.0).m_82541_().m_82490_(0.3);
                    float strength = radius * (0.7F + level.f_46441_.m_188501_() * 0.6F);
                    double px = x;
                    double py = y;
                    double pz = z;
                    for (; strength > 0.0F; strength -= 0.22500001F) {
                        BlockPos pos = BlockPos.m_274561_(px, py, pz);
                        BlockState state = level.m_8055_(pos);
                        if (!state.m_60795_()) {
                            // Unlike vanilla, fluids do not weaken the ray here, and there is no
                            // stop at the world's height bounds.
                            strength -= (calculator.getBlockExplosionResistance(state) + 0.3F) * 0.3F;
                        }
                        // Vanilla records every position the ray still has strength at, air
                        // included, subject to the calculator's shouldBlockExplode; here only
                        // non-air blocks whose hardness is not negative are kept.
                        if (strength > 0.0F && !state.m_60795_() && state.m_60800_(level, pos) >= 0.0F) {
                            found.add(pos);
                        }
                        px += step.f_82479_;
                        py += step.f_82480_;
                        pz += step.f_82481_;
                    }
                }
            }
        }
        toBlow.addAll(found);
    }

    /** getSeenPercent: the share of points on the entity's box that a ray from the centre reaches. */
    private float seenPercent(Vec3 center, Entity entity) {
        AABB box = entity.m_20191_();
        double sx = 1.0 / ((box.f_82291_ - box.f_82288_) * 2.0 + 1.0);
        double sy = 1.0 / ((box.f_82292_ - box.f_82289_) * 2.0 + 1.0);
        double sz = 1.0 / ((box.f_82293_ - box.f_82290_) * 2.0 + 1.0);
        int seen = 0;
        int total = 0;
        for (double a = 0.0; a <= 1.0; a += sx) {
            for (double b = 0.0; b <= 1.0; b += sy) {
                for (double c = 0.0; c <= 1.0; c += sz) {
                    Vec3 point = new Vec3(box.f_82288_ + a * (box.f_82291_ - box.f_82288_),
                            box.f_82289_ + b * (box.f_82292_ - box.f_82289_), box.f_82290_ + c * (box.f_82293_ - box.f_82290_));
                    BlockHitResult hit = level.m_45547_(new ClipContext(point, center, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
                    if (hit.m_6662_() == HitResult.Type.MISS) {
                        seen++;
                    }
                    total++;
                }
            }
        }
        return total == 0 ? 0.0F : (float) seen / total;
    }

    /** Breaks the blocks found (the second half of vanilla's finalizeExplosion); returns how many. */
    int blowBlocks() {
        for (BlockPos pos : toBlow) {
            // Vanilla also drops the blocks' items, runs each block's onBlockExploded and plays
            // sound and particles; here each is simply set to air.
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
        return toBlow.size();
    }

    /** getHitPlayers: each player pushed, with the push. */
    public Map<Player, Vec3> m_46078_() {
        return hitPlayers;
    }
}
