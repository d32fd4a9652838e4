package net.weltavel.scgextra.network;

import java.util.function.Supplier;

import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.weltavel.scgextra.SCGExtra;

/**
 * The mod's network channel; its messages go from the server to the clients.
 */
public class SCGEPacketHandler {
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(SCGExtra.asResource("main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    /** Registers every message; called once, at common setup. */
    public static void register() {
        CHANNEL.registerMessage(0, GunFlashMessage.class, GunFlashMessage::encode, GunFlashMessage::decode, GunFlashMessage::handle);
    }

    /** Sends the message to every player near the location. */
    public static void sendToNearbyPlayers(Supplier<PacketDistributor.TargetPoint> location, Object message) {
        CHANNEL.send(PacketDistributor.NEAR.with(location), message);
    }
}
