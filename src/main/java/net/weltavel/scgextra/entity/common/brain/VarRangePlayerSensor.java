/*
 * Each sensor tick fills three brain memories from one search: nearby players are gathered and
 * sorted by distance, then filtered through the two targeting conditions, and the first survivor
 * of each filter is stored. Both conditions are built once, with the same range as the search.
 */
package net.weltavel.scgextra.entity.common.brain;

import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

/**
 * Minecraft's player sensor with a range of its own in place of 16 blocks: the players within
 * range (no spectators) nearest first, the nearest one in sight, and the nearest one in sight
 * that the mob may attack.
 */
public class VarRangePlayerSensor extends Sensor<LivingEntity> {
    private final double range;
    private final TargetingConditions targetable;
    private final TargetingConditions attackable;

    public VarRangePlayerSensor(double range) {
        this.range = range;
        // Built here and reused on every tick rather than rebuilt per call.
        this.targetable = TargetingConditions.m_148353_().m_26883_(range);
        this.attackable = TargetingConditions.m_148352_().m_26883_(range);
    }

    @Override
    public Set<MemoryModuleType<?>> m_7163_() {
        return ImmutableSet.of(MemoryModuleType.f_26367_, MemoryModuleType.f_26368_, MemoryModuleType.f_148206_);
    }

    @Override
    protected void m_5578_(ServerLevel level, LivingEntity entity) {
        // The box is grown by range on every side, so its corners reach past range; the
        // predicate's own range check trims those players. The copy lets the sort below work in
        // place.
        List<Player> players = new ArrayList<>(level.m_6443_(Player.class, entity.m_20191_().m_82400_(range),
                player -> !player.m_5833_() && entity.m_19950_(player, range)));
        // Ascending order, so index 0 is the nearest player and every later filter keeps that
        // order.
        players.sort(Comparator.comparingDouble(entity::m_20280_));
        Brain<?> brain = entity.m_6274_();
        brain.m_21879_(MemoryModuleType.f_26367_, players);
        List<Player> visible = players.stream().filter(player -> targetable.m_26885_(entity, player)).toList();
        // Null when no player passes targetable.
        brain.m_21879_(MemoryModuleType.f_26368_, visible.isEmpty() ? null : visible.get(0));
        // Filters the already visible list, so a player must pass both conditions; the first match
        // is the nearest such player.
        brain.m_21879_(MemoryModuleType.f_148206_, visible.stream().filter(player -> attackable.m_26885_(entity, player)).findFirst().orElse(null));
    }
}
