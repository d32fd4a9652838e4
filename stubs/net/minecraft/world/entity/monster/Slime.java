// Stand-in for Minecraft's Slime: a hopping cube whose size sets its box, health, speed and damage;
// it hops toward the nearest player within 16 blocks and hurts what it lands on.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Slime extends Mob implements Enemy {
    private int size = 1;
    private int jumpDelay;

    public Slime(EntityType<? extends Slime> type, Level level) {
        super(type, level);
        m_7839_(1, true);
    }

    /** setSize: box, max health, speed and attack damage grow with the size. */
    public void m_7839_(int size, boolean resetHealth) {
        this.size = Math.max(1, Math.min(size, 127));
        m_6210_();
        m_21051_(Attributes.f_22276_).m_22100_(this.size * this.size);
        m_21051_(Attributes.f_22279_).m_22100_(0.2F + 0.1F * this.size);
        m_21051_(Attributes.f_22281_).m_22100_(this.size);
        if (resetHealth) {
            m_21153_(m_21233_());
        }
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return super.m_6972_(pose).m_20388_(0.255F * size);
    }

    /** finalizeSpawn: a random size of 1, 2 or 4. */
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
            SpawnGroupData groupData, CompoundTag tag) {
        m_7839_(1 << level.m_213780_().m_188503_(3), true);
        return super.m_6518_(level, difficulty, spawnType, groupData, tag);
    }

    /** Hops toward the nearest player in reach, and hurts a player it touches. */
    @Override
    protected void customServerAiStep() {
        Player player = m_9236_().m_45930_(this, 16.0D);
        if (player == null || player.m_5833_() || player.m_7500_()) {
            return;
        }
        m_21391_(player, 10.0F, 10.0F);
        if (m_20096_() && jumpDelay-- <= 0) {
            jumpDelay = f_19796_.m_188503_(20) + 10;
            double speed = m_21133_(Attributes.f_22279_);
            m_20334_(-Math.sin(Math.toRadians(m_146908_())) * speed, 0.42D, Math.cos(Math.toRadians(m_146908_())) * speed);
        }
        if (m_20191_().m_82381_(player.m_20191_()) && m_142582_(player)) {
            m_7327_(player);
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Size", size - 1);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        m_7839_(tag.m_128451_("Size") + 1, false);
    }
}
