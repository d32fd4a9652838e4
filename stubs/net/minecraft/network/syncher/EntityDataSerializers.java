// Stand-in for Minecraft's EntityDataSerializers: the kinds of synched entity values the code defines.
package net.minecraft.network.syncher;

import org.joml.Vector3f;

public class EntityDataSerializers {
    /** INT */
    public static final EntityDataSerializer<Integer> f_135028_ = value -> value;
    /** BOOLEAN */
    public static final EntityDataSerializer<Boolean> f_135035_ = value -> value;
    /** LONG */
    public static final EntityDataSerializer<Long> f_244073_ = value -> value;
    public static final EntityDataSerializer<Long> LONG = f_244073_;
    /** VECTOR3: copied, since a Vector3f can change. */
    public static final EntityDataSerializer<Vector3f> f_268676_ = Vector3f::new;
}
