/*
 * Drives the whaler mobs through a TestWorld harness: each test summons mobs, steers the level
 * with console commands and ticks, then checks printed event lines and entity state. The helpers
 * share that event log: count tallies matching lines, shootFrom places the player and fires, and
 * killAndCheckDeath finishes a mob and checks its death lines and removal. Every test builds its
 * own TestWorld. The statue beam test also changes a shared config value, and its finally block
 * sets it back to true so later tests start from that value.
 */
package net.weltavel.scgextra.entity.whaler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.weltavel.scgextra.CommonConfig;
import net.weltavel.scgextra.TestWorld;
import net.weltavel.scgextra.effects.ModEffects;
import net.weltavel.scgextra.entity.ModBrainActivities;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.projectile.ink_projectile.InkProjectileEntity;
import net.weltavel.scgextra.entity.projectile.net.NetEntity;
import net.weltavel.scgextra.entity.whaler.armoredwhale.ArmoredWhaleEntity;
import net.weltavel.scgextra.entity.whaler.fishfolk.FishFolkEntity;
import net.weltavel.scgextra.entity.whaler.guardian_statue.GuardianStatueEntity;
import net.weltavel.scgextra.entity.whaler.lion_fish.LionFishEntity;
import net.weltavel.scgextra.entity.whaler.pufficus.PufficusEntity;
import net.weltavel.scgextra.entity.whaler.tentacliator.TentacliatorEntity;
import net.weltavel.scgextra.entity.whaler.turtleman.TurtlemanEntity;

import software.bernie.geckolib.util.GeckoLibUtil;

/** The whaler faction, and the rules its weak points, net and statue rest on. */
class WhalersTest {
    /**
     * Matches by substring, so a short text also counts longer lines that contain it; with no
     * matching events the result is 0.
     */
    private static long count(TestWorld world, String text) {
        return world.level.getEvents().stream().filter(line -> line.contains(text)).count();
    }

    /** The player fires the held gun from an eye at the given point, looking along the given yaw. */
    private static void shootFrom(TestWorld world, Vec3 eye, float yaw) {
        // The y passed to tp is lowered by the player's m_20192_ value. The yaw is set after the
        // teleport and before use, so the shot leaves along that yaw.
        world.console.run("tp @p " + eye.f_82479_ + " " + (eye.f_82480_ - world.player.m_20192_()) + " " + eye.f_82481_);
        world.player.m_146922_(yaw);
        world.console.run("use");
    }

    /**
     * Deals 1000 damage credited to the player, then checks for the death line keyed by id and
     * entity number. It then waits up to 60 ticks for m_213877_ to turn true.
     */
    private static void killAndCheckDeath(TestWorld world, LivingEntity mob, String id, boolean sound) {
        world.console.run("damage " + mob.m_19879_() + " 1000 by @p");
        assertTrue(world.printed("death " + id + "#" + mob.m_19879_()));
        // When sound is false the short-circuit passes at once, so the death sound is checked only
        // for mobs that have one.
        assertTrue(!sound || world.printed("sound scgextra:whaler." + id + ".death"));
        assertTrue(world.tickUntil(60, mob::m_213877_));
    }

    @Test
    void armoredWhaleSlamsShootsBitesSplashesHealingAlliesAndSummonsFishFolk() {
        TestWorld world = new TestWorld();
        world.console.run("effect @p resistance 1000 0");
        ArmoredWhaleEntity whale = world.summon("scgextra:armored_whale", 0, 64, 12);

        // The player is healed each tick to outlast the fight; resistance takes a fifth off each hit.
        assertTrue(world.tickUntil(600, () -> {
            world.player.m_21153_(20.0F);
            // The loop ends only once all three events have appeared, in any order, within 600
            // ticks.
            return world.printed("spawn fish_folk") && world.printed("damage player#1 16.00 mob by armored_whale")
                    && world.printed("spawn mounted_gun_projectile");
        }));
        assertTrue(world.printed("sound scgextra:whaler.armored_whale.bite"));
        assertTrue(world.printed("effect +minecraft:jump_boost 20 on armored_whale"));
        assertTrue(world.printed("sound minecraft:entity.iron_golem.step at armored_whale"));
        // The pattern accepts any numeric amount with a generic source, so the slam's exact damage
        // is not pinned.
        assertTrue(world.level.getEvents().stream().anyMatch(l -> l.matches("damage player#1 [0-9.]+ generic .*")), "the slam lands");
        // Each gun projectile spawn must pair with exactly one shoot sound.
        assertEquals(count(world, "spawn mounted_gun_projectile"), count(world, "sound scgextra:whaler.armored_whale.shoot"));
        // Exactly ten grenades over the whole fight, counted up to the moment all three events
        // were seen.
        assertEquals(10, count(world, "spawn throwable_grenade"));
        assertTrue(world.printed("effect +minecraft:regeneration 1 on fish_folk"));
        // The count covers every fish folk spawn so far, so an odd total fails.
        assertEquals(0, count(world, "spawn fish_folk") % 2, "fish folk come in twos");

        killAndCheckDeath(world, whale, "armored_whale", true);
    }

    @Test
    void whaleSplashHealsAlliesThatArriveWhileItsAbilityStateLasts() {
        TestWorld world = new TestWorld();
        // Summoned at 200, 64, 200, well away from the other spawn points used in these tests.
        ArmoredWhaleEntity whale = world.summon("scgextra:armored_whale", 200, 64, 200);
        world.tick(1);
        // Reads the ability state's start tick after one tick; orElseThrow fails the test if the
        // memory is not set by then.
        long start = whale.m_6274_().m_21952_(ModBrainMemories.ABILITY_STATE.get()).orElseThrow().startTime();
        world.tick(85);
        // Arrives 85 ticks after the first read, four blocks from the whale; the failure message
        // reports how many ticks into the state it came.
        FishFolkEntity late = world.summon("scgextra:fish_folk", 200, 64, 204);
        world.tick(1);
        assertTrue(late.m_21023_(MobEffects.f_19605_), "healed " + (world.level.m_46467_() - start) + " ticks into the splash");
        world.console.run("damage " + late.m_19879_() + " 10");
        // After the 10 damage, health may rise by at most 1.0 over the next 10 ticks, so any
        // faster healing fails the check.
        float hurt = late.m_21223_();
        world.tick(10);
        assertTrue(late.m_21223_() <= hurt + 1.0F, "regeneration keeps its pace: " + late.m_21223_());
    }

    @Test
    void fishFolkShootsInSpellsPacedByItsTriggerSampler() {
        TestWorld world = new TestWorld();
        world.console.run("effect @p resistance 1000 4");
        // Lays water over a 13 by 17 area at y 63 under and around the mob.
        world.console.run("fill -6 63 4 6 63 20 water");
        FishFolkEntity mob = world.summon("scgextra:fish_folk", 0, 64, 10);
        world.console.run("item " + mob.m_19879_() + " mainhand scguns:spitfire");

        List<Long> shots = new ArrayList<>();
        // Records the tick of each tick that added an attack sound over 400 ticks, at most one
        // entry per tick.
        for (int i = 0; i < 400; i++) {
            long before = count(world, "sound scgextra:whaler.fish_folk.attack");
            world.tick(1);
            if (count(world, "sound scgextra:whaler.fish_folk.attack") > before) shots.add(world.level.m_46467_());
        }
        List<Long> gaps = new ArrayList<>();
        // Gaps between consecutive shots; shots at ticks 100, 103, 106 and 140 give 3, 3 and 34.
        for (int i = 1; i < shots.size(); i++) gaps.add(shots.get(i) - shots.get(i - 1));
        assertTrue(gaps.contains(3L), "shots within a spell follow the gun's rate: " + gaps);
        // No gap from 10 to 29 ticks may occur: close gaps fall within a spell, and wide ones lie
        // between spells.
        assertTrue(gaps.stream().allMatch(gap -> gap < 10L || gap >= 30L), "spells are 30 to 50 ticks apart: " + gaps);
        assertTrue(gaps.stream().anyMatch(gap -> gap >= 30L));
        // Resistance at amplifier 4 removes all damage, so the hit logs 0.00.
        assertTrue(world.printed("damage player#1 0.00 mob by fish_folk"));

        killAndCheckDeath(world, mob, "fish_folk", true);
    }

    @Test
    void lionFishBitesAndSplashesPoisonOutToSixBlocks() {
        TestWorld world = new TestWorld();
        world.console.run("effect @p resistance 1000 4");
        LionFishEntity mob = world.summon("scgextra:lion_fish", 0, 64, 8);
        // Both crabs start far off and are only moved into place once the poison state is on.
        LivingEntity near = world.summon("scgextra:end_stone_crab", 60, 64, 60);
        LivingEntity far = world.summon("scgextra:end_stone_crab", -60, 64, 60);

        assertTrue(world.tickUntil(300, () -> world.printed("damage player#1 0.00 mob by lion_fish")));
        assertTrue(world.tickUntil(600, mob::isPoison));
        // Edge is the lion fish's centre x plus half its width plus half a crab's width. With
        // widths of 1.0 and 0.8 it comes to x + 0.9, so offsets of 5.8 and 6.3 leave hitbox gaps
        // of 5.8 and 6.3 blocks, on either side of six.
        double edge = mob.m_20185_() + mob.m_20205_() / 2 + near.m_20205_() / 2;
        near.m_6034_(edge + 5.8, mob.m_20186_(), mob.m_20189_());
        far.m_6034_(edge + 6.3, mob.m_20186_(), mob.m_20189_());
        world.tick(1);
        // The near crab must carry both f_19614_ and f_19604_; the far one must lack f_19614_.
        assertTrue(near.m_21023_(MobEffects.f_19614_) && near.m_21023_(MobEffects.f_19604_));
        assertFalse(far.m_21023_(MobEffects.f_19614_));
        killAndCheckDeath(world, mob, "lion_fish", true);
    }

    @Test
    void pufficusSwimsUpThrowsItsNetThenClimbsAshoreAndClawsWithSlownessAndPoison() {
        TestWorld world = new TestWorld();
        // Fills water from y 60 to 63, so the pufficus at y 61 starts under the surface.
        world.console.run("fill -8 60 4 8 63 24 water");
        PufficusEntity mob = world.summon("scgextra:pufficus", 0, 61, 16);

        assertTrue(world.tickUntil(200, () -> world.printed("spawn net#")));
        assertTrue(world.printed("sound scgextra:whaler.pufficus.throw_net"));
        // The player must gain f_19597_ within 40 ticks of the net spawning.
        assertTrue(world.tickUntil(40, () -> world.player.m_21023_(MobEffects.f_19597_)));
        // No resistance is applied here, so the claw's full 20.00 shows in the log.
        assertTrue(world.tickUntil(200, () -> world.printed("damage player#1 20.00 mob by pufficus")));
        assertTrue(world.printed("effect +minecraft:poison 0 on player#1"));
        killAndCheckDeath(world, mob, "pufficus", true);
    }

    @Test
    void netHoldsThePlayerItHitsOrLandsBesideAndOtherwiseSticks() {
        TestWorld world = new TestWorld();
        PufficusEntity thrower = world.summon("scgextra:pufficus", 40, 64, 40);
        LivingEntity pig = world.summon("scgextra:end_stone_crab", 20, 64, 5);

        // Each net has the pufficus as owner and is placed, given a direction and added to the
        // level. The direct net flies along negative z at height 64.9, beside falls straight down
        // 1.5 blocks off x = 0, alone falls at x = -20, and atPig flies along negative z toward
        // the crab.
        NetEntity direct = new NetEntity(thrower, world.level);
        direct.m_6034_(0, 64.9, 3);
        direct.m_6686_(0, 0, -1, 1.0F, 0);
        world.level.m_7967_(direct);
        NetEntity beside = new NetEntity(thrower, world.level);
        beside.m_6034_(1.5, 66, 0);
        beside.m_6686_(0, -1, 0, 1.0F, 0);
        world.level.m_7967_(beside);
        NetEntity alone = new NetEntity(thrower, world.level);
        alone.m_6034_(-20, 66, 0);
        alone.m_6686_(0, -1, 0, 1.0F, 0);
        world.level.m_7967_(alone);
        NetEntity atPig = new NetEntity(thrower, world.level);
        atPig.m_6034_(20, 64.5, 8);
        atPig.m_6686_(0, 0, -1, 1.0F, 0);
        world.level.m_7967_(atPig);
        world.tick(10);

        assertTrue(direct.m_213877_() && beside.m_213877_());
        // The player's f_19597_ must have amplifier 2, and its duration must lie between 190 and
        // 210 through the tolerance of 10.
        assertEquals(2, world.player.m_21124_(MobEffects.f_19597_).m_19564_());
        assertEquals(200, world.player.m_21124_(MobEffects.f_19597_).m_19557_(), 10);
        assertEquals(20.0F, world.player.m_21223_(), "a net does no harm to a player");
        assertFalse(alone.m_213877_(), "a net that catches no one stays in the ground");
        // The crab must lose health yet gain no f_19597_.
        assertTrue(pig.m_21223_() < pig.m_21233_() && !pig.m_21023_(MobEffects.f_19597_), "other mobs take an arrow's hit");
    }

    @Test
    void salmonsaurRunsUpBitesAndDiesThroughItsDeathTimer() {
        TestWorld world = new TestWorld();
        LivingEntity mob = world.summon("scgextra:salmonsaur", 0, 64, 8);

        assertTrue(world.tickUntil(200, () -> world.printed("damage player#1 10.00 mob by salmonsaur")));
        assertTrue(world.printed("sound scgextra:whaler.salmonsaur.attack"));
        // After the lethal hit the mob is still present 25 ticks later and gone within the next
        // 10, so its removal falls 26 to 35 ticks after the hit.
        world.console.run("damage " + mob.m_19879_() + " 1000 by @p");
        world.tick(25);
        assertFalse(mob.m_213877_());
        assertTrue(world.tickUntil(10, mob::m_213877_));
    }

    @ParameterizedTest
    @CsvSource({"armored_whale, 0, 4, 4.80, 3.04", "salmonsaur, 5, 0, 5.76, 3.68"})
    void weakPointsTakeHeadshotDamageAndCountTowardAStun(String id, int weak, int body, String weakDamage, String bodyDamage) {
        TestWorld world = new TestWorld();
        LivingEntity mob = world.summon("scgextra:" + id, 0, 64, 12);
        world.tick(1);
        world.console.run("give scguns:howler");
        PartEntity<?>[] parts = mob.getParts();
        // Aims at the vertical middle of the part: its position raised by half its height.
        Vec3 weakPoint = parts[weak].m_20182_().m_82520_(0, parts[weak].m_20206_() / 2, 0);
        // The eye sits six blocks along positive z from the weak point, and yaw 180 faces negative
        // z, straight back at it.
        shootFrom(world, weakPoint.m_82520_(0, 0, 6), 180.0F);
        world.tick(3);
        // The trailing space stops "4.80" from matching a longer number such as "4.805"; #2 is the
        // id the mob is expected to get.
        assertTrue(world.printed("damage " + id + "#2 " + weakDamage + " "), "weak point hit");
        // Exactly one damage line for that mob, so a single shot must not register on several
        // parts.
        assertEquals(1, count(world, "damage " + id + "#2"), "one shot hurts once");

        Vec3 bodyPart = parts[body].m_20182_().m_82520_(0, parts[body].m_20206_() / 2, 0);
        mob.f_19802_ = 0;
        // Six blocks along positive x with yaw 90, which faces negative x, toward the body part.
        shootFrom(world, bodyPart.m_82520_(6, 0, 0), 90.0F);
        world.tick(3);
        assertTrue(world.printed("damage " + id + "#2 " + bodyDamage + " "), "body hit");
        if (id.equals("armored_whale")) {
            // For the whale, the count stays at 1 after the body hit, so only the weak point hit
            // added to it.
            assertEquals(1, mob.m_6274_().m_21952_(ModBrainMemories.HEADSHOT_COUNT.get()).orElse(0));
        }
    }

    @Test
    void tentacliatorShootsAndItsInkLobBlindsByItsVariant() {
        TestWorld world = new TestWorld();
        world.console.run("effect @p resistance 1000 4");
        TentacliatorEntity mob = world.summon("scgextra:tentacliator", 0, 64, 5);
        world.console.run("item " + mob.m_19879_() + " mainhand scguns:callwell_conversion");

        // The lob falls about five blocks out, so the player keeps that far off until a blob flies.
        List<Long> blobs = new ArrayList<>();
        assertTrue(world.tickUntil(1400, () -> {
            // While the search around the tentacliator finds no ink projectile, the player is put
            // back five blocks along negative z from it. Once a blob is in flight the player is
            // left where it is.
            if (world.level.m_6249_(null, mob.m_20191_().m_82400_(30), e -> e instanceof InkProjectileEntity).isEmpty()) {
                world.console.run("tp @p " + mob.m_20185_() + " 64 " + (mob.m_20189_() - 5));
            }
            // A new tick is recorded whenever the spawn count passes the number of ticks recorded
            // so far.
            if (count(world, "spawn ink_projectile") > blobs.size()) blobs.add(world.level.m_46467_());
            return world.player.m_21023_(ModEffects.INK_EFFECT.get()) || world.player.m_21023_(ModEffects.GLOWING_INK_EFFECT.get());
        }));
        assertTrue(world.player.m_21023_((mob.isGlowing() ? ModEffects.GLOWING_INK_EFFECT : ModEffects.INK_EFFECT).get()));
        // isGlowing must hold exactly when m_28554_ returns 2.
        assertEquals(mob.m_28554_() == 2, mob.isGlowing());
        // Consecutive blobs must be more than 600 ticks apart.
        for (int i = 1; i < blobs.size(); i++) assertTrue(blobs.get(i) - blobs.get(i - 1) > 600, "one blob per ink attack: " + blobs);
        assertTrue(world.tickUntil(200, () -> world.printed("damage player#1 0.00 mob by tentacliator")));
        killAndCheckDeath(world, mob, "tentacliator", true);
    }

    @Test
    void turtlemanShootsTurnsItsShellToShotsAndIsStunnedByShockCellsOrAGrenade() {
        TestWorld world = new TestWorld();
        world.console.run("effect @p resistance 1000 4");
        TurtlemanEntity mob = world.summon("scgextra:turtleman", 0, 64, 10);
        world.console.run("item " + mob.m_19879_() + " mainhand scguns:callwell_conversion");
        assertTrue(world.tickUntil(800, () -> world.printed("damage player#1 0.00 mob by turtleman")));

        // The shell stops gun shots; the body behind it takes them.
        world.console.run("give scguns:howler");
        Entity shell = mob.getParts()[0];
        float before = mob.m_21223_();
        // The damage source is built from a scguns projectile entity and the player. Through the
        // shell, that hit must leave health unchanged.
        shell.m_6469_(world.level.m_269111_().m_269299_(new top.ribs.scguns.entity.projectile.ProjectileEntity(
                top.ribs.scguns.init.ModEntities.PROJECTILE.get(), world.level), world.player), 6.0F);
        assertEquals(before, mob.m_21223_());
        // A plain player attack on the same shell part must lower the body's health.
        shell.m_6469_(world.level.m_269111_().m_269075_(world.player), 6.0F);
        assertTrue(mob.m_21223_() < before);

        // Within two ticks of the blinded effect the mob must be stunned and play its stun sound,
        // and the effect must be gone.
        world.console.run("effect " + mob.m_19879_() + " scguns:blinded 5");
        world.tick(2);
        assertTrue(stunned(mob));
        assertTrue(world.printed("sound scgextra:whaler.turtleman.stun"));
        assertFalse(mob.m_21023_(top.ribs.scguns.init.ModEffects.BLINDED.get()));
        killAndCheckDeath(world, mob, "turtleman", true);
    }

    @Test
    void turtlemanIsStunnedByThreeShockCellsOnSeparateTicks() {
        TestWorld world = new TestWorld();
        TurtlemanEntity mob = world.summon("scgextra:turtleman", 0, 64, 10);
        world.tick(1);
        for (int i = 0; i < 3; i++) {
            assertFalse(stunned(mob), "stunned after " + i + " cells");
            mob.f_19802_ = 0;
            // Each round lands two shock cell hits on the same tick, then ticks twice. The check
            // that runs before each round shows that two hits on one tick count only once.
            mob.m_6469_(world.level.m_269111_().m_269299_(new top.ribs.scguns.entity.projectile.LightningProjectileEntity(
                    top.ribs.scguns.init.ModEntities.LIGHTNING_PROJECTILE.get(), world.level), world.player), 1.0F);
            mob.m_6469_(world.level.m_269111_().m_269299_(new top.ribs.scguns.entity.projectile.LightningProjectileEntity(
                    top.ribs.scguns.init.ModEntities.LIGHTNING_PROJECTILE.get(), world.level), world.player), 1.0F);
            world.tick(2);
        }
        assertTrue(stunned(mob));
    }

    private static boolean stunned(LivingEntity mob) {
        // Compares the brain's current activity, as an Optional, with STUNNED.
        return mob.m_6274_().m_21968_().equals(java.util.Optional.of(ModBrainActivities.STUNNED.get()));
    }

    /**
     * Sets enableAbilityWarning on every matching spec value, then posts a Loading event for each
     * config in the current loading context, so listeners reread the values.
     */
    private static void setWarning(boolean on) {
        CommonConfig.SPEC.getValues().stream().filter(v -> v.getPath().equals("enableAbilityWarning"))
                .forEach(v -> ((net.minecraftforge.common.ForgeConfigSpec.BooleanValue) v).set(on));
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            ModLoader.get().post(new ModConfigEvent.Loading(config));
        }
    }

    @ParameterizedTest
    @CsvSource({"true", "false"})
    void guardianStatueFiresItsBeamWithAnEyeFlashOnlyWhenWarningsAreOn(boolean warning) {
        setWarning(warning);
        try {
            TestWorld world = new TestWorld();
            GuardianStatueEntity mob = world.summon("scgextra:guardian_statue", 0, 64, 10);

            assertTrue(world.tickUntil(200, () -> mob.getBeamActiveTimer() > 0));
            assertTrue(world.printed("sound scgextra:whaler.guardian_statue.laser"));
            // A one-element array lets the lambda record a flash, and the |= keeps it true once
            // one is seen.
            boolean[] flashed = {false};
            assertTrue(world.tickUntil(100, () -> {
                flashed[0] |= "eye_flash".equals(GeckoLibUtil.currentAnimations(mob).get("effects"));
                return world.printed("damage player#1 20.00 mob by guardian_statue");
            }));
            // The hit must land on the tick the beam timer reads exactly 34.
            assertEquals(34, mob.getBeamActiveTimer(), "hit at its mark");
            assertEquals(warning, flashed[0]);
            killAndCheckDeath(world, mob, "guardian_statue", false);
        } finally {
            setWarning(true);
        }
    }

    @Test
    void guardianStatueSlidesToAHiddenTargetOnlyWhileNotFiring() {
        TestWorld world = new TestWorld();
        GuardianStatueEntity mob = world.summon("scgextra:guardian_statue", 0, 64, 10);
        assertTrue(world.tickUntil(200, () -> mob.getBeamActiveTimer() > 50));
        // A stone wall from x -4 to 4 and y 64 to 70 at z 5 stands between the statue at z 10 and
        // the origin.
        world.console.run("fill -4 64 5 4 70 5 stone");
        Vec3 firing = mob.m_20182_();
        // The result is not checked; the position assertion runs even if the timer never reaches 0
        // within 100 ticks.
        world.tickUntil(100, () -> mob.getBeamActiveTimer() == 0);
        assertEquals(firing, mob.m_20182_(), "no slide while the beam lasts");
        world.tick(5);
        // Five ticks after the beam ends, the statue's z must have dropped by more than 0.5 from
        // where it fired.
        assertTrue(mob.m_20189_() < firing.f_82481_ - 0.5, "slides once the beam is over");
    }
}
