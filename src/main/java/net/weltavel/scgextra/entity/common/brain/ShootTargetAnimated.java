package net.weltavel.scgextra.entity.common.brain;

import com.google.common.collect.ImmutableMap;

import java.util.function.BiFunction;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.gun.SimulatedGun;

import software.bernie.geckolib.animatable.GeoEntity;

//Grabs SimulatedGun from memory and tries to shoot it when ready
//Triggers animation when aiming begins (i.e. at aim tick 1)
//Optional cooldown after shooting before it resumes normal behaviors
//Optional condition to fire and function to modify recoil parameter passed by recoil function
public class ShootTargetAnimated extends Behavior<LivingEntity> {

    public static final float DEFAULT_ACCURACY = 1.6F; //This value scales the recoil value that's used by SimulatedGun when shooting
    public static final String DEFAULT_CONTROLLER = "controller";
    public static final String DEFAULT_ANIM = "shoot";
    /**
     * This is the number of ticks the shot cooldown memory lasts after each shot.
     */
    public static final int DEFAULT_COOLDOWN = 12;


    private final int aimThreshold;
    private final String animControllerName, animName;
    private final int cooldown;
    private final BiFunction<LivingEntity, Boolean, Float> accuracyFunc;  //This function returns a leniency value given the entity, curent status, and if the gun shot
    private final Predicate<LivingEntity> canShoot; //Optional condition to fire


    public ShootTargetAnimated(int aimThreshold){
        this(aimThreshold, DEFAULT_ACCURACY, DEFAULT_CONTROLLER, DEFAULT_ANIM, DEFAULT_COOLDOWN);
    }

    public ShootTargetAnimated(int aimThreshold, float accuracy, String animControllerName, String animName, int cooldown){
        // With a fixed accuracy, the entity and the shot flag are ignored, and firing is never
        // blocked by a condition.
        this(aimThreshold, (e,s) -> accuracy, e->true, animControllerName, animName, cooldown);
    }

    public ShootTargetAnimated(int aimThreshold, BiFunction<LivingEntity, Boolean, Float> accuracyFunc, Predicate<LivingEntity> canShoot, String animControllerName, String animName, int cooldown){
        super(ImmutableMap.of(
            MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT,
            ModBrainMemories.AIM_TICKS.get(), MemoryStatus.REGISTERED, //Uses aim ticks memory for simplicity. Must be mirrored by other behaviors to function properly.
            ModBrainMemories.SIMULATED_GUN.get(), MemoryStatus.VALUE_PRESENT
        ));
        this.aimThreshold = aimThreshold;
        this.accuracyFunc = accuracyFunc;
        this.canShoot = canShoot;
        this.animControllerName = animControllerName;
        this.animName = animName;
        this.cooldown = cooldown;
    }

    @Override
    protected boolean m_6737_(ServerLevel level, LivingEntity e, long gameTime) {
        Brain<?> brain = e.m_6274_();
        return brain.m_21874_(MemoryModuleType.f_26372_) && brain.m_21874_(ModBrainMemories.SIMULATED_GUN.get());
    }

    protected void m_6725_(ServerLevel serverLevel, LivingEntity e, long gameTime) {
        Brain<?> brain = e.m_6274_();
        
        // While the cooldown memory is true, neither tickFire nor the aim counter is touched.
        if(brain.m_21952_(MemoryModuleType.f_26373_).orElse(false)) //If cooldown is triggered, return without modifying aim ticks
            return;

        if(!canShoot.test(e))
            return;
        
        LivingEntity target = brain.m_21952_(MemoryModuleType.f_26372_).get();
        // -12 must match the reset value below. If another behavior adds one per tick, a reset
        // counter reaches 1 after 13 ticks and a threshold of 20 after 32.
        int aimTicks = brain.m_21952_(ModBrainMemories.AIM_TICKS.get()).orElse(-12);
        SimulatedGun simGun = brain.m_21952_(ModBrainMemories.SIMULATED_GUN.get()).get();
        Vec3 targetPos = SimulatedGun.getCenterMassPos(target);

        // The animation fires once per aim cycle, on the tick the counter equals 1, not on every
        // tick above it.
        if(aimTicks == 1 && e instanceof GeoEntity ge){
            ge.triggerAnim(animControllerName, animName);
        }
        

        // This behavior never increments AIM_TICKS itself; it only reads it and resets it after a
        // shot.
        if(aimTicks >= aimThreshold){
            // The gun is ticked on every active tick. The flag is true only on the tick a shot is
            // taken, and accuracyFunc receives the same flag.
            simGun.tickFire(e, targetPos, accuracyFunc.apply(e, true), true);
            brain.m_21879_(ModBrainMemories.AIM_TICKS.get(), -12);

            // The cooldown is set in the same tick as the reset, so aiming restarts from -12 only
            // after it expires.
            brain.m_21882_(MemoryModuleType.f_26373_, true, cooldown); // The cooldown forces the mob to take a break before the resumed aiming behavior.
        }
        else{
            simGun.tickFire(e, targetPos, accuracyFunc.apply(e, false), false);
        }

        return;
    }
}
