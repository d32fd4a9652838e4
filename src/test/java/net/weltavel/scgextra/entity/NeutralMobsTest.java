/*
 * Covers the neutral mobs: the end stone crab's slowing bite and timed death, the anomaly's beam,
 * its effects and its immunity to fall and fire, and the end pod's renderer scale. Each test
 * summons one mob near the player at 0 64 0, then reads health, effects, event lines or a pose
 * stack.
 */
package net.weltavel.scgextra.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.fml.ModLoader;
import net.weltavel.scgextra.TestWorld;
import net.weltavel.scgextra.entity.neutral.end.end_pod.EndPodEntity;
import net.weltavel.scgextra.entity.neutral.end.end_stone_crab.EndStoneCrabEntity;
import net.weltavel.scgextra.entity.neutral.overworld.anomaly.AnomalyEntity;

/** The neutral mobs. */
class NeutralMobsTest {
    @Test
    void endStoneCrabBitesWithSlownessAndDiesThroughItsDeathAnimation() {
        TestWorld world = new TestWorld();
        EndStoneCrabEntity crab = world.summon("scgextra:end_stone_crab", 0, 64, 8);

        assertTrue(world.tickUntil(200, () -> world.player.m_21223_() < 20.0F));
        // The first bite takes the player from 20 to exactly 5, which is 15 damage.
        assertEquals(5.0F, world.player.m_21223_(), 0.01F);
        assertTrue(world.player.m_21023_(MobEffects.f_19597_));

        world.console.run("damage " + crab.m_19879_() + " 500 by @p");
        assertTrue(world.printed("sound scgextra:neutral.end_stone_crab.death"));
        // After the killing blow the crab stays for 19 ticks and is removed on the 20th, the
        // length of its death animation.
        world.tick(19);
        assertFalse(crab.m_213877_());
        world.tick(1);
        assertTrue(crab.m_213877_());
    }

    @Test
    void anomalyStrikesWithItsBeamAndIgnoresFallAndFire() {
        TestWorld world = new TestWorld();
        AnomalyEntity anomaly = world.summon("scgextra:anomaly", 0, 64, 4);

        assertTrue(world.tickUntil(200, () -> world.printed("damage player#1 5.00")));
        assertTrue(world.player.m_21023_(MobEffects.f_19597_));
        assertTrue(world.player.m_21023_(MobEffects.f_19604_));
        // The beam sets the player alight, and a 1.00 onFire line shows that burning followed.
        assertTrue(world.tickUntil(100, () -> world.printed("damage player#1 1.00 onFire")));

        world.console.run("damage " + anomaly.m_19879_() + " 5 fall");
        world.console.run("damage " + anomaly.m_19879_() + " 5 in_fire");
        // Neither the fall nor the in_fire damage may lower the anomaly's health, so the two
        // health readings must still match.
        assertEquals(anomaly.m_21233_(), anomaly.m_21223_());
    }

    @Test
    void endPodIsDrawnAtHalfSizeAsABaby() {
        TestWorld world = new TestWorld();
        EndPodEntity pod = world.summon("scgextra:end_pod", 0, 64, -6);
        @SuppressWarnings("unchecked")
        EntityRenderer<EndPodEntity> renderer = (EntityRenderer<EndPodEntity>) ModLoader.get().renderers.get(ModEntities.END_POD.get());

        // The same renderer draws the pod twice into separate pose stacks, first as it spawned and
        // then after m_6863_(true); the X scale of each stack's top pose must be 1.0 and then 0.5.
        PoseStack adult = new PoseStack();
        renderer.m_7392_(pod, 0.0F, 0.0F, adult, null, 0);
        pod.m_6863_(true);
        PoseStack baby = new PoseStack();
        renderer.m_7392_(pod, 0.0F, 0.0F, baby, null, 0);

        assertEquals(1.0F, adult.m_85850_().m_252922_().getScale(new Vector3f()).x, 1e-6F);
        assertEquals(0.5F, baby.m_85850_().m_252922_().getScale(new Vector3f()).x, 1e-6F);
    }
}
