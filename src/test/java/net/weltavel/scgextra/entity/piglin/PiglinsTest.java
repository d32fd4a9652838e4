/*
 * Tests the piglin faction against the player: each mob's attacks, effects and sounds, the
 * headshot stuns, and the bosses' summons. Unlike the other tests it reads the console output:
 * capture copies every byte written to Console.out into lines and passes it on, seen and count
 * search that text, and restore puts the stream back after each test. toughWorld gives the player
 * enough absorption to outlast long fights. headshots fires five gun projectiles straight down
 * into a mob's head box and advances each one at once.
 */
package net.weltavel.scgextra.entity.piglin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.Console;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.TestWorld;
import net.weltavel.scgextra.entity.ModBrainActivities;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.client.GunFlashHandler;
import net.weltavel.scgextra.entity.piglin.pigkan.PigkanEntity;
import net.weltavel.scgextra.entity.piglin.piglin_blaze_kopter.PiglinBlazeKopterEntity;
import net.weltavel.scgextra.entity.piglin.piglin_hog_rider.PiglinHogRiderEntity;
import net.weltavel.scgextra.entity.piglin.piglin_kiln_hog.PiglinKilnHogEntity;
import net.weltavel.scgextra.entity.piglin.piglin_nob.PiglinNobEntity;
import net.weltavel.scgextra.entity.piglin.piglin_strider_rider.PiglinStriderRiderEntity;
import net.weltavel.scgextra.entity.projectile.piglin_kiln_hog_magma_ball.PiglinKilnHogMagmaBall;

import top.ribs.scguns.common.BoundingBoxManager;
import top.ribs.scguns.init.ModEffects;
import top.ribs.scguns.init.ModItems;
import top.ribs.scguns.item.GunItem;

/** The piglin faction, its stuns and its summons. */
class PiglinsTest {
    /**
     * Console text captured during one test; JUnit builds a new instance for each test, so it
     * starts empty every time.
     */
    private final StringBuilder lines = new StringBuilder();
    private PrintStream saved;

    /** Projectiles and client messages print but are not level events, so the test reads the console. */
    @BeforeEach
    void capture() {
        // Constructing a TestWorld first runs its static setup, so Console.out already holds the
        // silenced or verbose stream when it is saved here; this world itself is unused.
        new TestWorld();
        saved = Console.out;
        Console.out = new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                // Each byte is also forwarded to the saved stream, so verbose runs still print.
                lines.append((char) b);
                saved.write(b);
            }
        }, true);
    }

    @AfterEach
    void restore() {
        Console.out = saved;
    }

    private boolean seen(String text) {
        return lines.indexOf(text) >= 0;
    }

    private long count(String text) {
        // A limit of -1 keeps empty trailing pieces, so the number of pieces minus one is the
        // number of occurrences, even one at the very end; for example, a#b# split on # gives 3
        // pieces, so the count is 2. The text is quoted so that regex characters match literally.
        return lines.toString().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    /** A player that lives through a long fight: 800 points of absorption. */
    private static TestWorld toughWorld() {
        TestWorld world = new TestWorld();
        // Amplifier 199 is level 200, which at four points a level gives the 800 points.
        world.console.run("effect @p absorption 600 199");
        return world;
    }

    @Test
    void nobRoarsShootsOncePerRunAndHacksWithItsChainAxe() {
        TestWorld world = toughWorld();
        PiglinNobEntity nob = world.summon("scgextra:piglin_nob", 0, 64, 8);
        // The nob is given the blasphemy gun in its main hand and the chain axe in its off hand,
        // by entity id.
        world.console.run("item " + nob.m_19879_() + " mainhand scguns:blasphemy");
        world.console.run("item " + nob.m_19879_() + " offhand scgextra:netherite_chain_axe");

        // Aggro begins with the scream sound, and for the next 45 ticks the nob must stay exactly
        // where it was.
        assertTrue(world.tickUntil(100, () -> nob.getAggroTicks() > 0));
        assertTrue(seen("sound scgextra:piglin.piglin_nob.scream"));
        Vec3 frozen = nob.m_20182_();
        world.tick(45);
        assertEquals(0.0, frozen.m_82554_(nob.m_20182_()), 1e-6);

        // The axe hit deals 11.00 and leaves LACERATED and f_19613_ on the player.
        assertTrue(world.tickUntil(400, () -> seen("damage player#1 11.00 mob by " + nob)));
        assertTrue(world.player.m_21023_(ModEffects.LACERATED.get()));
        assertTrue(world.player.m_21023_(MobEffects.f_19613_));
        assertTrue(world.tickUntil(300, () -> count("launched by " + nob) >= 2));
        // After at least two launches, 23 more ticks let a shot already triggered go off; every
        // shoot trigger must then match exactly one launch.
        world.tick(23);
        assertEquals(count("trigger attack: shoot"), count("launched by " + nob));
    }

    @Test
    void striderRiderCrossesLavaUnhurtJumpsOnLandAndBitesWithSulfur() {
        TestWorld world = toughWorld();
        // A lava floor one block below the mob's feet, covering z 4 to 14 around the rider's spawn
        // at z 10.
        world.console.run("fill -4 63 4 4 63 14 lava");
        PiglinStriderRiderEntity rider = world.summon("scgextra:piglin_strider_rider", 0, 64, 10);

        // seen[0] records m_20077_ being true on some tick, and seen[1] records it being false
        // while the rider is above y 64.5, the lava crossing and the jump on land; both must
        // happen before the 10.00 bite.
        boolean[] seen = new boolean[2];
        assertTrue(world.tickUntil(300, () -> {
            seen[0] |= rider.m_20077_();
            seen[1] |= !rider.m_20077_() && rider.m_20186_() > 64.5;
            return seen("damage player#1 10.00 mob by " + rider);
        }));
        assertTrue(seen[0] && seen[1]);
        assertTrue(world.player.m_21023_(ModEffects.SULFUR_POISONING.get()));
        // The rider's two health readings must still match, so crossing the lava did it no harm.
        assertEquals(rider.m_21233_(), rider.m_21223_());
    }

    @Test
    void hogRiderRoarsBreaksThroughLogsChargesAndGores() {
        TestWorld world = toughWorld();
        // A wall 7 wide at z 5 made of a log row, a dirt row and two sand rows, between the hog
        // and the player; each of the three kinds must be logged as broken.
        world.console.run("fill -3 64 5 3 64 5 oak_log");
        world.console.run("fill -3 65 5 3 65 5 dirt");
        world.console.run("fill -3 66 5 3 67 5 sand");
        PiglinHogRiderEntity hog = world.summon("scgextra:piglin_hog_rider", 0, 64, 10);
        // A 1-point hit by the player provokes the hog.
        world.console.run("damage " + hog.m_19879_() + " 1 by @p");

        assertTrue(world.tickUntil(400, () -> seen("damage player#1 30.00 mob by " + hog)));
        assertTrue(seen("block broken minecraft:oak_log") && seen("block broken minecraft:dirt") && seen("block broken minecraft:sand"));
        assertTrue(seen("sound scgextra:piglin.piglin_hog_rider.roar"));
        assertTrue(seen("charge_start"));
        assertTrue(world.player.m_20182_().m_82554_(Vec3.f_82478_) > 4.0);
        assertTrue(world.player.m_21023_(ModEffects.LACERATED.get()));
        assertTrue(world.player.m_21023_(MobEffects.f_19613_));
    }

    @Test
    void hogRiderVariantIsOneOrTwoAndKeptOnSave() {
        TestWorld world = new TestWorld();
        Set<Integer> variants = new HashSet<>();
        // Twenty summons must together produce both variant 1 and variant 2, and nothing else.
        for (int i = 0; i < 20; i++) {
            PiglinHogRiderEntity hog = world.summon("scgextra:piglin_hog_rider", 0, 64, 100);
            variants.add(hog.m_28554_());
        }
        assertEquals(Set.of(1, 2), variants);

        PiglinHogRiderEntity hog = world.summon("scgextra:piglin_hog_rider", 0, 64, 100);
        // Sets variant 2, saves it into a tag, loads that tag into a fresh hog made from the
        // entity type, and expects 2 back.
        hog.m_28464_(2);
        CompoundTag tag = new CompoundTag();
        hog.m_7380_(tag);
        PiglinHogRiderEntity loaded = PiglinEntities.PIGLIN_HOG_RIDER.get().m_20615_(world.level);
        loaded.m_7378_(tag);
        assertEquals(2, loaded.m_28554_());
    }

    @Test
    void blazeKopterFliesAndSetsItsTargetOnFireWithFlashingGuns() {
        TestWorld world = toughWorld();
        PiglinBlazeKopterEntity kopter = world.summon("scgextra:piglin_blaze_kopter", 0, 64, 8);

        boolean[] flash = new boolean[1];
        assertTrue(world.tickUntil(300, () -> {
            // The flash lasts only briefly, so it is sampled on every poll and remembered once
            // seen.
            flash[0] |= GunFlashHandler.hasFlashToRender(kopter.m_19879_());
            return seen("damage player#1 1.00 onFire");
        }));
        assertTrue(flash[0]);
        // The flash must also travel as a GunFlashMessage and be handled there.
        assertTrue(seen("message GunFlashMessage handled"));
        assertTrue(seen("piglin_blaze_kopter_projectile#") && seen("launched by " + kopter));
        assertTrue(kopter.m_20186_() > 65.0);
    }

    @Test
    void pigkanClawsWithSlownessOrSawsWithWeakness() {
        TestWorld world = toughWorld();
        PigkanEntity pigkan = world.summon("scgextra:pigkan", 0, 64, 8);

        // Either attack deals 30.00, but only one of the two attack lines may appear, and the
        // effect and sound checked next depend on which one was used.
        assertTrue(world.tickUntil(300, () -> seen("damage player#1 30.00 mob by " + pigkan)));
        boolean claw = seen("claw_attack");
        assertTrue(claw != seen("saw_attack"));
        assertTrue(world.player.m_21023_(ModEffects.LACERATED.get()));
        assertTrue(world.player.m_21023_(claw ? MobEffects.f_19597_ : MobEffects.f_19613_));
        assertTrue(seen("sound scgextra:piglin.general." + (claw ? "claw" : "saw")));
    }

    @Test
    void kilnHogGrowlsFiresItsCannonsAndItsMagmaBallBurnsAndBreedsCubes() {
        TestWorld world = toughWorld();
        PiglinKilnHogEntity hog = world.summon("scgextra:piglin_kiln_hog", 0, 64, 10);

        assertTrue(world.tickUntil(200, () -> seen("damage player#1 15.00 mob by " + hog)));
        assertTrue(seen("sound scgextra:piglin.piglin_kiln_hog.growl"));
        // Cannon fire must breed three magma cubes; the ball placed 2 blocks aside and 3 above the
        // player and sent straight down must then burn it for 30.00 and breed three more, six in
        // all.
        assertTrue(world.tickUntil(600, () -> count("spawn magma_cube") == 3));
        assertTrue(seen("spawn piglin_kiln_hog_magma_ball"));

        PiglinKilnHogMagmaBall ball = new PiglinKilnHogMagmaBall(hog, world.level);
        ball.m_6027_(world.player.m_20185_() + 2, world.player.m_20186_() + 3, world.player.m_20189_());
        ball.m_6686_(0, -1, 0, 1.0F, 0);
        world.level.m_7967_(ball);
        assertTrue(world.tickUntil(20, () -> seen("damage player#1 30.00 lava")));
        assertEquals(6, count("spawn magma_cube"));
        // The hog's two health readings must still match, so its own ball has not hurt it.
        assertEquals(hog.m_21233_(), hog.m_21223_());
    }

    @Test
    void pigdreadSpeedsUpShootsClawsAndBreaksItsWay() {
        TestWorld world = toughWorld();
        // A dirt wall 7 wide and 5 high at z 4, between the pigdread and the player.
        world.console.run("fill -3 64 4 3 68 4 dirt");
        Mob dread = world.summon("scgextra:pigdread", 0, 64, 10);
        world.console.run("damage " + dread.m_19879_() + " 1 by @p");

        assertTrue(world.tickUntil(600, () -> seen("sound scgextra:piglin.general.claw at " + dread)));
        assertTrue(seen("block broken minecraft:dirt"));
        // The speed effect line shows amplifier 1 for 60 ticks.
        assertTrue(seen("effect +minecraft:speed 1 on " + dread + " (60 ticks)"));
        assertTrue(seen("sound scgextra:piglin.pigdread.speed"));
        assertTrue(world.player.m_21023_(ModEffects.LACERATED.get()));
        assertTrue(world.player.m_21023_(MobEffects.f_19597_));
        assertTrue(world.tickUntil(600, () -> seen("damage player#1 3.00 mob by " + dread)));
    }

    @Test
    void warbossScreamsChargesClawsAndFiresBothBarrels() {
        TestWorld world = toughWorld();
        Mob boss = world.summon("scgextra:piglin_warboss", 0, 64, 10);

        assertTrue(world.tickUntil(200, () -> seen("trigger behavior: scream")));
        // Screaming gives the boss strength 2.
        assertTrue(seen("effect +minecraft:strength 2 on " + boss));
        // The scream runs on, its target erased, until its sound 25 ticks in.
        assertTrue(world.tickUntil(30, () -> seen("sound scgextra:piglin.piglin_warboss.scream")));
        assertTrue(world.tickUntil(400, () -> seen("sound scgextra:piglin.general.claw")));
        assertTrue(world.player.m_21023_(ModEffects.LACERATED.get()));
        assertTrue(world.player.m_21023_(MobEffects.f_19597_));
        assertTrue(world.tickUntil(1200, () -> seen("damage player#1 20.00 mob by " + boss)));
        // Within 1200 ticks both barrels must have fired, shown by at least four launches.
        assertTrue(world.tickUntil(1200, () -> count("launched by " + boss) >= 4));
    }

    /** Five gun projectiles fired down through the mob's registered head box, hitting at once. */
    private void headshots(TestWorld world, LivingEntity mob) {
        GunItem gun = (GunItem) ModItems.BLASPHEMY.get();
        AABB head = BoundingBoxManager.getHeadshotBox(mob);
        for (int i = 0; i < 5; i++) {
            Entity shot = gun.fire(world.level, world.player, new ItemStack(gun), new Vec3(0, -1, 0), 0.0F);
            // Each shot starts half a block above the mob's box, over the centre of the head box
            // in X and Z, and m_8119_ is then run on it once so that it hits at once.
            shot.m_6034_((head.f_82288_ + head.f_82291_) / 2, mob.m_20191_().f_82292_ + 0.5, (head.f_82290_ + head.f_82293_) / 2);
            shot.m_8119_();
        }
    }

    /**
     * Each row gives the mob id, the expected stun length in ticks, and the stun sound, empty for
     * a mob that has none.
     */
    @ParameterizedTest
    @CsvSource({"piglin_hog_rider, 110, piglin.piglin_hog_rider.stun", "pigkan, 120, fac.tank.stun",
            "piglin_kiln_hog, 60, ''", "pigdread, 55, ''", "piglin_warboss, 70, piglin.piglin_warboss.stun"})
    void headshotsStunForTheMobsDurationWithDoubleDamage(String id, int duration, String sound) {
        TestWorld world = new TestWorld();
        world.player.m_6027_(0, 64, 500);
        LivingEntity mob = world.summon("scgextra:" + id, 0, 64, 0);
        // Before any headshot, 10 generic damage must take exactly 10.
        world.tick(5);
        float before = mob.m_21223_();
        world.console.run("damage " + mob.m_19879_() + " 10 generic");
        assertEquals(10.0F, before - mob.m_21223_(), 1e-3F);
        world.tick(12);

        headshots(world, mob);
        // The five headshots must set STUNNED within three ticks, log five headshots, and give the
        // memory an m_147341_ value equal to the duration.
        assertTrue(world.tickUntil(3, () -> mob.m_6274_().m_21874_(ModBrainMemories.STUNNED.get())));
        assertEquals(5, count("(headshot)"));
        assertEquals(duration, mob.m_6274_().m_147341_(ModBrainMemories.STUNNED.get()));
        world.tick(10);
        assertEquals(ModBrainActivities.STUNNED.get(), mob.m_6274_().m_21968_().orElse(null));
        assertTrue(sound.isEmpty() || seen("sound scgextra:" + sound + " at " + mob));
        before = mob.m_21223_();
        world.console.run("damage " + mob.m_19879_() + " 10 generic");
        // While stunned, 10 generic damage takes 20.
        assertEquals(20.0F, before - mob.m_21223_(), 1e-3F);
        // Adding duration minus 9 ticks to the 10 already passed lands one tick past the stun, so
        // the activity must have changed by then.
        world.tick(duration - 9);
        assertTrue(mob.m_6274_().m_21968_().orElse(null) != ModBrainActivities.STUNNED.get());
    }

    @ParameterizedTest
    @CsvSource({"piglin_nob", "piglin_strider_rider", "piglin_blaze_kopter"})
    void piglinsWithoutAStunIgnoreHeadshots(String id) {
        TestWorld world = new TestWorld();
        world.player.m_6027_(0, 64, 500);
        LivingEntity mob = world.summon("scgextra:" + id, 0, 64, 0);
        for (int i = 0; i < 3; i++) {
            headshots(world, mob);
            world.tick(20);
        }
        assertEquals(15, count("(headshot)"));
        assertFalse(mob.m_6274_().m_21876_(ModBrainMemories.STUNNED.get(), MemoryStatus.REGISTERED));
    }

    @ParameterizedTest
    @CsvSource({"pigdread, 'pigkan,piglin_blaze_kopter', 800", "piglin_warboss, 'piglin_nob,piglin_nob,piglin_nob', 600"})
    void bossesSummonTheirAlliesWhoFightTheirFoesOnly(String id, String allies, int cooldown) {
        TestWorld world = toughWorld();
        Mob boss = world.summon("scgextra:" + id, 0, 64, 12);
        List<String> kinds = List.of(allies.split(","));

        assertTrue(world.tickUntil(100, () -> seen("spawn " + kinds.get(0))));
        // The allies are the mobs within 2 blocks of the boss whose id is higher, meaning they
        // were spawned after it.
        List<Mob> summoned = world.level.m_6249_(boss, boss.m_20191_().m_82400_(2.0),
                e -> e instanceof Mob && e.m_19879_() > boss.m_19879_()).stream().map(e -> (Mob) e).toList();
        // Each kind is the text before the # in a mob's string, sorted to match the expected list.
        assertEquals(kinds, summoned.stream().map(e -> e.toString().split("#")[0]).sorted().toList());
        world.tick(40);
        for (Mob ally : summoned) {
            // Forty ticks later, every ally's f_26372_ memory must hold the player.
            assertEquals(world.player, ally.m_6274_().m_21952_(MemoryModuleType.f_26372_).orElse(null));
        }
        world.tick(cooldown / 2);
        // Half a cooldown later, the first kind's spawn count must still equal how often it
        // appears in one summon, so no second summon has come.
        assertEquals(kinds.stream().filter(kinds.get(0)::equals).count(), count("spawn " + kinds.get(0) + "#"));
    }

    @Test
    void warbossDiesThroughItsOwnDeathAnimation() {
        TestWorld world = new TestWorld();
        LivingEntity mob = world.summon("scgextra:piglin_warboss", 0, 64, 8);
        world.console.run("kill " + mob.m_19879_());
        assertTrue(seen("death " + mob));
        // The warboss stays for 39 ticks after it is killed and is removed on the 40th, as its
        // death animation ends.
        world.tick(39);
        assertFalse(mob.m_213877_());
        world.tick(1);
        assertTrue(mob.m_213877_());
    }
}
