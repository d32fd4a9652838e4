// Stand-in for Minecraft's BehaviorBuilder: the declarative way to write a one-shot behaviour. Each
// memory the behaviour names (present, absent or registered) is checked against the entity's brain
// when the brain tries it; if all hold, the builder's function gets their accessors and returns the
// trigger that acts. M is what a builder yields (an accessor, or the trigger).
package net.minecraft.world.entity.ai.behavior.declarative;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.OneShot;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public final class BehaviorBuilder<E extends LivingEntity, M> {
    private final Resolver<E, M> resolver;

    private BehaviorBuilder(Resolver<E, M> resolver) {
        this.resolver = resolver;
    }

    /** create: the one-shot behaviour the builder function describes. */
    public static <E extends LivingEntity> OneShot<E> m_258034_(Function<Instance<E>, ? extends BehaviorBuilder<E, Trigger<E>>> builder) {
        BehaviorBuilder<E, Trigger<E>> built = builder.apply(new Instance<>());
        return new OneShot<E>() {
            @Override
            public boolean trigger(ServerLevel level, E entity, long gameTime) {
                Trigger<E> trigger = built.resolver.resolve(level, entity, gameTime);
                return trigger != null && trigger.trigger(level, entity, gameTime);
            }
        };
    }

    /** Yields the builder's value for this entity now, or null when a memory condition fails. */
    private interface Resolver<E extends LivingEntity, M> {
        @Nullable
        M resolve(ServerLevel level, E entity, long gameTime);
    }

    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }

    public interface Function4<A, B, C, D, R> {
        R apply(A a, B b, C c, D d);
    }

    /** Stand-in for BehaviorBuilder.Instance: names memories and groups them for the trigger function. */
    public static final class Instance<E extends LivingEntity> {
        /** present: the memory must hold a value. */
        public <V> BehaviorBuilder<E, MemoryAccessor<MemoryAccessor.Present, V>> m_257495_(MemoryModuleType<V> type) {
            return accessor(type, MemoryStatus.VALUE_PRESENT);
        }

        /** registered: the memory need only be registered. */
        public <V> BehaviorBuilder<E, MemoryAccessor<MemoryAccessor.Registered, V>> m_257492_(MemoryModuleType<V> type) {
            return accessor(type, MemoryStatus.REGISTERED);
        }

        /** absent: the memory must be empty. */
        public <V> BehaviorBuilder<E, MemoryAccessor<MemoryAccessor.Absent, V>> m_258080_(MemoryModuleType<V> type) {
            return accessor(type, MemoryStatus.VALUE_ABSENT);
        }

        private <F, V> BehaviorBuilder<E, MemoryAccessor<F, V>> accessor(MemoryModuleType<V> type, MemoryStatus status) {
            return new BehaviorBuilder<>((level, entity, gameTime) -> {
                Brain<?> brain = entity.m_6274_();
                return brain.m_21876_(type, status) ? new MemoryAccessor<>(brain, type, brain.m_21952_(type)) : null;
            });
        }

        /** get: the value of a present memory. */
        public <V> V m_258051_(MemoryAccessor<MemoryAccessor.Present, V> accessor) {
            return accessor.value().get();
        }

        /** tryGet: the value of a registered memory, if any. */
        public <V> Optional<V> tryGet(MemoryAccessor<MemoryAccessor.Registered, V> accessor) {
            return accessor.value();
        }

        public <A> Group1<E, A> group(BehaviorBuilder<E, A> a) {
            return new Group1<>(a);
        }

        public <A, B> Group2<E, A, B> group(BehaviorBuilder<E, A> a, BehaviorBuilder<E, B> b) {
            return new Group2<>(a, b);
        }

        public <A, B, C> Group3<E, A, B, C> group(BehaviorBuilder<E, A> a, BehaviorBuilder<E, B> b, BehaviorBuilder<E, C> c) {
            return new Group3<>(a, b, c);
        }

        public <A, B, C, D> Group4<E, A, B, C, D> group(BehaviorBuilder<E, A> a, BehaviorBuilder<E, B> b, BehaviorBuilder<E, C> c,
                BehaviorBuilder<E, D> d) {
            return new Group4<>(a, b, c, d);
        }
    }

    public record Group1<E extends LivingEntity, A>(BehaviorBuilder<E, A> a) {
        public <R> BehaviorBuilder<E, R> apply(Instance<E> instance, Function<A, R> function) {
            return new BehaviorBuilder<>((level, entity, gameTime) -> {
                A va = a.resolver.resolve(level, entity, gameTime);
                return va == null ? null : function.apply(va);
            });
        }
    }

    public record Group2<E extends LivingEntity, A, B>(BehaviorBuilder<E, A> a, BehaviorBuilder<E, B> b) {
        public <R> BehaviorBuilder<E, R> apply(Instance<E> instance, BiFunction<A, B, R> function) {
            return new BehaviorBuilder<>((level, entity, gameTime) -> {
                A va = a.resolver.resolve(level, entity, gameTime);
                B vb = va == null ? null : b.resolver.resolve(level, entity, gameTime);
                return vb == null ? null : function.apply(va, vb);
            });
        }
    }

    public record Group3<E extends LivingEntity, A, B, C>(BehaviorBuilder<E, A> a, BehaviorBuilder<E, B> b, BehaviorBuilder<E, C> c) {
        public <R> BehaviorBuilder<E, R> apply(Instance<E> instance, Function3<A, B, C, R> function) {
            return new BehaviorBuilder<>((level, entity, gameTime) -> {
                A va = a.resolver.resolve(level, entity, gameTime);
                B vb = va == null ? null : b.resolver.resolve(level, entity, gameTime);
                C vc = vb == null ? null : c.resolver.resolve(level, entity, gameTime);
                return vc == null ? null : function.apply(va, vb, vc);
            });
        }
    }

    public record Group4<E extends LivingEntity, A, B, C, D>(BehaviorBuilder<E, A> a, BehaviorBuilder<E, B> b, BehaviorBuilder<E, C> c,
            BehaviorBuilder<E, D> d) {
        public <R> BehaviorBuilder<E, R> apply(Instance<E> instance, Function4<A, B, C, D, R> function) {
            return new BehaviorBuilder<>((level, entity, gameTime) -> {
                A va = a.resolver.resolve(level, entity, gameTime);
                B vb = va == null ? null : b.resolver.resolve(level, entity, gameTime);
                C vc = vb == null ? null : c.resolver.resolve(level, entity, gameTime);
                D vd = vc == null ? null : d.resolver.resolve(level, entity, gameTime);
                return vd == null ? null : function.apply(va, vb, vc, vd);
            });
        }
    }
}
