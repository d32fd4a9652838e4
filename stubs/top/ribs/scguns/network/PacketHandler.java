// Stand-in for the gun mod's PacketHandler: its play channel, with the messages the mod sends on it.
package top.ribs.scguns.network;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import top.ribs.scguns.network.message.S2CMessageTurretBulletTrail;

public class PacketHandler {
    private static final String PROTOCOL_VERSION = "1";
    private static PlayChannel playChannel;

    /** Makes the channel and registers its messages; run at common setup. */
    public static void init() {
        SimpleChannel channel = NetworkRegistry.newSimpleChannel(new ResourceLocation("scguns", "play"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
        channel.registerMessage(0, S2CMessageTurretBulletTrail.class, S2CMessageTurretBulletTrail::encode,
                S2CMessageTurretBulletTrail::decode, S2CMessageTurretBulletTrail::handle);
        playChannel = new PlayChannel(channel);
    }

    public static PlayChannel getPlayChannel() {
        if (playChannel == null) {
            throw new IllegalStateException("scguns play channel used before common setup");
        }
        return playChannel;
    }

    /** The gun mod's play channel: sends to the players a given entity is seen by. */
    public static class PlayChannel {
        private final SimpleChannel channel;

        PlayChannel(SimpleChannel channel) {
            this.channel = channel;
        }

        public void sendToTrackingEntity(Supplier<Entity> entity, Object message) {
            channel.send(PacketDistributor.TRACKING_ENTITY.with(entity), message);
        }
    }
}
