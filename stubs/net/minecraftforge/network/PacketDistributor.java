// Stand-in for Forge's PacketDistributor: which players a message goes to.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
    /** Players within the point's radius, in its dimension. */
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>(point -> ServerLifecycleHooks.getCurrentServer()
            .m_129783_().m_6907_().stream()
            .filter(p -> p.m_9236_().m_46472_().equals(point.dim()))
            .filter(p -> p.m_20275_(point.x(), point.y(), point.z()) < point.r2())
            .toList());

    /** Players other than the entity near enough to it, in its level, to see it (64 blocks). */
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(entity -> ServerLifecycleHooks.getCurrentServer()
            .m_129783_().m_6907_().stream()
            .filter(p -> p != entity && p.m_9236_() == entity.m_9236_())
            .filter(p -> p.m_20280_(entity) < 64.0 * 64.0)
            .toList());

    private final Function<T, List<ServerPlayer>> players;

    private PacketDistributor(Function<T, List<ServerPlayer>> players) {
        this.players = players;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(() -> players.apply(input.get()));
    }

    public record TargetPoint(double x, double y, double z, double r2, ResourceKey<Level> dim) {
    }

    public record PacketTarget(Supplier<List<ServerPlayer>> players) {
    }
}
