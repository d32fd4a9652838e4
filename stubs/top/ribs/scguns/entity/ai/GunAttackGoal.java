// Stand-in for the gun mod's GunAttackGoal: a mob holding a gun closes in on its target and fires
// at it once every (gun rate x mobFireRateMultiplier) ticks while it can see it.
package top.ribs.scguns.entity.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import top.ribs.scguns.Config;
import top.ribs.scguns.item.GunItem;

public class GunAttackGoal<T extends PathfinderMob> extends Goal {
    /** Distance within which the shooter stops to shoot. */
    private static final double SHOOT_RANGE = 16.0;

    protected final T shooter;
    protected final ItemStack weaponStack;
    protected final float moveSpeedAmp;
    protected final int difficulty;
    /** Ticks left until the next shot; reset to the fire interval on each shot. */
    protected int attackTime;
    /** Whether the shooter is walking to its target on this goal's order. */
    private boolean chasing;

    /** @param difficulty 0 to 5; each level below 5 adds a degree of spread to the shots */
    public GunAttackGoal(T shooter, ItemStack weaponStack, float moveSpeedAmp, AIType aiType, int difficulty) {
        this.shooter = shooter;
        this.weaponStack = weaponStack;
        this.moveSpeedAmp = moveSpeedAmp;
        this.difficulty = difficulty;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = shooter.m_5448_();
        return target != null && target.m_6084_() && weaponStack.m_41720_() instanceof GunItem;
    }

    @Override
    public void m_8056_() {
        shooter.m_21561_(true);
        attackTime = fireInterval();
    }

    @Override
    public void m_8041_() {
        shooter.m_21561_(false);
        shooter.m_21573_().m_26573_();
        chasing = false;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = shooter.m_5448_();
        if (target == null) {
            return;
        }
        shooter.m_21563_().m_24960_(target, 30.0F, 30.0F);
        boolean canSee = shooter.m_21574_().m_148306_(target);
        boolean inRange = shooter.m_20280_(target) <= SHOOT_RANGE * SHOOT_RANGE;
        if (canSee && inRange) {
            // Stops only its own chase, so a move another goal asks for is kept.
            if (chasing) {
                shooter.m_21573_().m_26573_();
                chasing = false;
            }
        } else {
            chasing = shooter.m_21573_().m_5624_(target, moveSpeedAmp);
        }
        if (canSee && --attackTime <= 0) {
            GunItem gunItem = (GunItem) weaponStack.m_41720_();
            Vec3 eyes = new Vec3(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
            Vec3 aim = new Vec3(target.m_20185_(), target.m_20227_(0.5), target.m_20189_());
            gunItem.fire(shooter.m_9236_(), shooter, weaponStack, aim.m_82546_(eyes), Math.max(0, 5 - difficulty));
            attackTime = fireInterval();
        }
    }

    private int fireInterval() {
        GunItem gunItem = (GunItem) weaponStack.m_41720_();
        int rate = gunItem.getModifiedGun(weaponStack).getGeneral().getRate();
        return Math.max(1, (int) (rate * Config.COMMON.gameplay.mobFireRateMultiplier.get().floatValue()));
    }
}
