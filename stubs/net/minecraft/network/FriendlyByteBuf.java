// Stand-in for Minecraft's FriendlyByteBuf: the bytes a network message is written to and read from.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    /** Turns what was written into what is read next, as the receiving side sees it. */
    public FriendlyByteBuf flip() {
        in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return this;
    }

    private interface Io<T> {
        T run() throws IOException;
    }

    private static <T> T io(Io<T> action) {
        try {
            return action.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FriendlyByteBuf writeInt(int value) {
        return io(() -> { out.writeInt(value); return this; });
    }

    public int readInt() {
        return io(in::readInt);
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        return io(() -> { out.writeBoolean(value); return this; });
    }

    public boolean readBoolean() {
        return io(in::readBoolean);
    }

    public FriendlyByteBuf writeFloat(float value) {
        return io(() -> { out.writeFloat(value); return this; });
    }

    public float readFloat() {
        return io(in::readFloat);
    }

    public FriendlyByteBuf writeDouble(double value) {
        return io(() -> { out.writeDouble(value); return this; });
    }

    public double readDouble() {
        return io(in::readDouble);
    }

    /** writeResourceLocation */
    public FriendlyByteBuf m_130085_(ResourceLocation location) {
        // Writes Java's modified UTF-8 with a two-byte length, not Minecraft's VarInt-prefixed
        // UTF-8, so the bytes differ though a write then read gives the same id.
        return io(() -> { out.writeUTF(location.toString()); return this; });
    }

    /** readResourceLocation */
    public ResourceLocation m_130281_() {
        return new ResourceLocation(io(in::readUTF));
    }
}
