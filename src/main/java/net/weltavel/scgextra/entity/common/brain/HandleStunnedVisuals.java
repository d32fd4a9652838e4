/*
 * Gives an entity a red team colour and the f_19619_ effect tied to its STUNNED memory. m_6735_
 * sets both up once per run, and m_6737_ keeps the run going while STUNNED has a value. m_6732_
 * takes both away when the run ends.
 */
package net.weltavel.scgextra.entity.common.brain;

import com.google.common.collect.ImmutableMap;

import net.minecraft.ChatFormatting;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.weltavel.scgextra.entity.ModBrainMemories;

/**
 * While STUNNED holds a value, the entity joins a red scoreboard team and gets an f_19619_ effect.
 * Both are taken away again when the behaviour ends.
 */
public class HandleStunnedVisuals extends Behavior<LivingEntity> {

    /**
     * One team of this name in the level's scoreboard is shared by every entity this behaviour
     * runs on.
     */
    public static final String TEAM_NAME = "stunned_red_outline";

    public HandleStunnedVisuals() {
        // 600 is passed to Behavior as this behaviour's run time.
        super(ImmutableMap.of(ModBrainMemories.STUNNED.get(), MemoryStatus.VALUE_PRESENT), 600);
    }

    @Override
    protected boolean m_6737_(ServerLevel pLevel, LivingEntity pEntity, long pGameTime) {
        return pEntity.m_6274_().m_21874_(ModBrainMemories.STUNNED.get());
    }

    @Override
    protected void m_6735_(ServerLevel pLevel, LivingEntity pOwner, long pGameTime) {
        Scoreboard scores = pLevel.m_6188_();
        // The team is looked up by name and created on first use. Its colour is set again on every
        // start.
        PlayerTeam stunnedTeam = scores.m_83489_(TEAM_NAME);
        if (stunnedTeam == null) {
            stunnedTeam = scores.m_83492_(TEAM_NAME);
        }
        stunnedTeam.m_83351_(ChatFormatting.RED);
        scores.m_6546_(pOwner.m_20149_(), stunnedTeam);

        // The effect's duration is the value m_147341_ returns for the STUNNED memory, narrowed
        // from long to int.
        pOwner.m_7292_(new MobEffectInstance(MobEffects.f_19619_, (int) pOwner.m_6274_().m_147341_(ModBrainMemories.STUNNED.get())));
    }

    @Override
    protected void m_6732_(ServerLevel pLevel, LivingEntity pEntity, long pGameTime) {
        // Any f_19619_ effect is removed outright, even one from another source. Only this entity
        // leaves the team, and the team itself stays in the scoreboard.
        pEntity.m_21195_(MobEffects.f_19619_);
        pLevel.m_6188_().m_83495_(pEntity.m_20149_());
    }
}
