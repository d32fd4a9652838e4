/*
 * Carries one muzzle-flash event from the server to clients: encode and decode turn it into bytes
 * and back, and handle passes it to GunFlashHandler on the client's game thread.
 */
package net.weltavel.scgextra.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.weltavel.scgextra.entity.common.client.GunFlashHandler;

/**
 * Tells clients that a mob's gun fired, so they draw its muzzle flash at the gun with this
 * position index.
 */
public record GunFlashMessage(int entityId, int posIndex, ResourceLocation flashTexture, boolean enchanted, float scale) {
    /**
     * Fields go out in declaration order; decode reads them back in the same order and types, so
     * changing one side without the other misreads every later value.
     */
    public static void encode(GunFlashMessage message, FriendlyByteBuf buf) {
        buf.writeInt(message.entityId);
        buf.writeInt(message.posIndex);
        buf.m_130085_(message.flashTexture);
        buf.writeBoolean(message.enchanted);
        buf.writeFloat(message.scale);
    }

    public static GunFlashMessage decode(FriendlyByteBuf buf) {
        return new GunFlashMessage(buf.readInt(), buf.readInt(), buf.m_130281_(), buf.readBoolean(), buf.readFloat());
    }

    /**
     * enqueueWork defers the add to the game thread rather than the network thread that runs this
     * handler, and the packet is marked handled at once.
     */
    public static void handle(GunFlashMessage message, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> GunFlashHandler.add(message.entityId,
                new GunFlashHandler.FlashData(message.posIndex, message.flashTexture, message.enchanted, message.scale)));
        context.get().setPacketHandled(true);
    }
}
