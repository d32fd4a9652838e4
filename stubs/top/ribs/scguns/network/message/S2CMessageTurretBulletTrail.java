// Stand-in for the gun mod's S2CMessageTurretBulletTrail: tells clients to draw a bullet's trail.
package top.ribs.scguns.network.message;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class S2CMessageTurretBulletTrail {
    private final int entityId;
    private final Vec3 position;
    private final Vec3 motion;
    private final int trailColor;
    private final double trailLengthMultiplier;
    private final int life;
    private final double size;

    public S2CMessageTurretBulletTrail(int entityId, Vec3 position, Vec3 motion, int trailColor,
                                       double trailLengthMultiplier, int life, double size) {
        this.entityId = entityId;
        this.position = position;
        this.motion = motion;
        this.trailColor = trailColor;
        this.trailLengthMultiplier = trailLengthMultiplier;
        this.life = life;
        this.size = size;
    }

    public static void encode(S2CMessageTurretBulletTrail message, FriendlyByteBuf buf) {
        buf.writeInt(message.entityId);
        writeVec(buf, message.position);
        writeVec(buf, message.motion);
        buf.writeInt(message.trailColor);
        buf.writeDouble(message.trailLengthMultiplier);
        buf.writeInt(message.life);
        buf.writeDouble(message.size);
    }

    public static S2CMessageTurretBulletTrail decode(FriendlyByteBuf buf) {
        return new S2CMessageTurretBulletTrail(buf.readInt(), readVec(buf), readVec(buf), buf.readInt(),
                buf.readDouble(), buf.readInt(), buf.readDouble());
    }

    /** The client draws the trail, which here means nothing beyond taking the message. */
    public static void handle(S2CMessageTurretBulletTrail message, Supplier<NetworkEvent.Context> context) {
        context.get().setPacketHandled(true);
    }

    private static void writeVec(FriendlyByteBuf buf, Vec3 vec) {
        buf.writeDouble(vec.f_82479_);
        buf.writeDouble(vec.f_82480_);
        buf.writeDouble(vec.f_82481_);
    }

    private static Vec3 readVec(FriendlyByteBuf buf) {
        return new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
    }
}
