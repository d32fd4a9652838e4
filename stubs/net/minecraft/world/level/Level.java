// Stand-in for Minecraft's Level: one small world. Blocks are kept in a map (air unless set, stone
// below y 64); entities in a list, in the order they were added. Sounds, particles, entity events,
// explosions and broken blocks are recorded and each printed as one line through Console.out.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Console;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;

public abstract class Level implements LevelAccessor {
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    /** Blocks below this height are stone unless set otherwise, so mobs stand at y 64. */
    public static final int GROUND_Y = 64;

    /** What an explosion may do to blocks. */
    public enum ExplosionInteraction {
        /** Breaks no blocks. */
        NONE,
        /** Breaks blocks. */
        BLOCK,
        /** Breaks blocks when the mobGriefing rule allows. */
        MOB,
        /** Breaks blocks. */
        TNT
    }

    /** isClientSide */
    public final boolean f_46443_;
    /** random */
    public final RandomSource f_46441_;
    protected long gameTime;
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final GameRules gameRules = new GameRules();
    private final WorldBorder worldBorder = new WorldBorder();
    private final Scoreboard scoreboard = new Scoreboard();
    private final DamageSources damageSources = new DamageSources();
    private final ProfilerFiller profiler = new Profiler();
    private final List<String> events = new ArrayList<>();
    private int nextEntityId = 1;

    protected Level(boolean isClientSide, long seed) {
        this.f_46443_ = isClientSide;
        this.f_46441_ = RandomSource.m_216335_(seed);
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    public boolean isClientSide() {
        return m_5776_();
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return f_46428_;
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    @Override
    public Difficulty m_46791_() {
        return Difficulty.NORMAL;
    }

    /** getGameRules */
    public GameRules m_46469_() {
        return gameRules;
    }

    /** getWorldBorder */
    public WorldBorder m_6857_() {
        return worldBorder;
    }

    /** getScoreboard */
    public Scoreboard m_6188_() {
        return scoreboard;
    }

    /** damageSources */
    public DamageSources m_269111_() {
        return damageSources;
    }

    /** getProfiler */
    public ProfilerFiller m_46473_() {
        return profiler;
    }

    public ProfilerFiller getProfiler() {
        return m_46473_();
    }

    /** Every line this level printed, oldest first, for tests to read. */
    public List<String> getEvents() {
        return events;
    }

    /** Records one line a player would see or hear and prints it. */
    public void log(String line) {
        events.add(line);
        Console.out.println(line);
    }

    // ---- blocks

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) {
            return state;
        }
        return (pos.m_123342_() < GROUND_Y ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
    }

    /** setBlock: puts the state there (the flags, which tell vanilla whom to update, change nothing here). */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /** destroyBlock: the block breaks (a line is printed) and air takes its place; false for air. */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        log("block broken " + state + " at " + pos + (breaker != null ? " by " + breaker : ""));
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    // ---- entities

    /**
     * addFreshEntity: gives the entity the next id (its parts the ids after it), adds it to the
     * level, which prints its spawn line, and lets each player see it.
     */
    @Override
    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_() || entities.contains(entity)) {
            return false;
        }
        entity.m_20234_(nextEntityId);
        nextEntityId += 1 + (entity.isMultipartEntity() ? entity.getParts().length : 0);
        entities.add(entity);
        entity.onAddedToWorld();
        for (Entity other : List.copyOf(entities)) {
            if (entity instanceof ServerPlayer player && other != entity) {
                other.m_6452_(player);
            } else if (other instanceof ServerPlayer player && other != entity) {
                entity.m_6452_(player);
            }
        }
        return true;
    }

    /** Drops removed entities, first hiding each from the players (and the players from each). */
    protected void removeRemovedEntities() {
        for (Entity removed : List.copyOf(entities)) {
            if (!removed.m_213877_()) {
                continue;
            }
            entities.remove(removed);
            for (Entity other : entities) {
                if (removed instanceof ServerPlayer player) {
                    other.m_6457_(player);
                } else if (other instanceof ServerPlayer player) {
                    removed.m_6457_(player);
                }
            }
        }
    }

    /** Every entity in the level that is not removed, and the parts of multipart ones. */
    private List<Entity> allEntitiesAndParts() {
        List<Entity> all = new ArrayList<>();
        for (Entity entity : entities) {
            if (!entity.m_213877_()) {
                all.add(entity);
                if (entity.isMultipartEntity()) {
                    all.addAll(List.of(entity.getParts()));
                }
            }
        }
        return all;
    }

    @Override
    public List<Entity> m_6249_(Entity except, AABB area, Predicate<? super Entity> predicate) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : allEntitiesAndParts()) {
            if (entity != except && entity.m_20191_().m_82381_(area) && predicate.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : allEntitiesAndParts()) {
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(area) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    @Override
    public List<? extends Player> m_6907_() {
        return entities.stream().filter(e -> e instanceof Player && !e.m_213877_()).map(e -> (Player) e).toList();
    }

    /** getEntity: the entity (or part) with this id, or null. */
    public Entity m_6815_(int id) {
        for (Entity entity : allEntitiesAndParts()) {
            if (entity.m_19879_() == id) {
                return entity;
            }
        }
        return null;
    }

    /** broadcastEntityEvent: the client side of the entity handles the event at once. */
    public void m_7605_(Entity entity, byte event) {
        log("entity event " + event + " on " + entity);
        entity.m_7822_(event);
    }

    // ---- sounds and particles

    /** playSound at a point; the player given (who made it) would not hear it from the server. */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(sound, fmt(x) + " " + fmt(y) + " " + fmt(z));
    }

    /** playSound at a block. */
    public void m_245803_(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(sound, pos.toString());
    }

    /** playSound from an entity, following it. */
    public void m_6269_(Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(sound, entity.toString());
    }

    private void playSound(SoundEvent sound, String where) {
        if (sound != SoundEvents.EMPTY) {
            log("sound " + sound + " at " + where);
        }
    }

    /** addParticle */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        log("particle " + particle.m_5942_() + " at " + fmt(x) + " " + fmt(y) + " " + fmt(z));
    }

    /** addAlwaysVisibleParticle */
    public void m_7107_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        m_7106_(particle, x, y, z, dx, dy, dz);
    }

    // ---- explosions

    /** explode, with the default damage source and block resistance. */
    public Explosion m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        return m_254951_(source, null, null, new Vec3(x, y, z), radius, fire, interaction);
    }

    /**
     * explode: prints the explosion, hurts and pushes the entities in reach, and breaks blocks if
     * the interaction allows. Fire is not spread (no fire block exists here).
     */
    public Explosion m_254951_(Entity source, DamageSource damageSource, ExplosionDamageCalculator calculator, Vec3 pos,
            float radius, boolean fire, ExplosionInteraction interaction) {
        boolean breakBlocks = switch (interaction) {
            case NONE -> false;
            case MOB -> gameRules.m_46207_(GameRules.f_46132_);
            case BLOCK, TNT -> true;
        };
        Explosion explosion = new Explosion(this, source, damageSource, calculator, pos.f_82479_, pos.f_82480_, pos.f_82481_, radius, breakBlocks);
        explosion.m_46061_();
        explosion.blowBlocks();
        return explosion;
    }

    /** Formats a coordinate for a printed line. */
    public static String fmt(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** A profiler that only checks its sections are pushed and popped in pairs. */
    private static class Profiler implements ProfilerFiller {
        private final Deque<String> sections = new ArrayDeque<>();

        @Override
        public void m_6180_(String name) {
            sections.push(name);
        }

        @Override
        public void m_7238_() {
            if (sections.isEmpty()) {
                throw new IllegalStateException("Tried to pop one too many profiler sections");
            }
            sections.pop();
        }
    }
}
