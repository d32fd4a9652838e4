// Stand-in for Minecraft's Mth: the math helpers the code calls.
package net.minecraft.util;

public class Mth {
    public static final float TWO_PI = (float) (Math.PI * 2.0);
    /** DEG_TO_RAD */
    public static final float f_14132_ = (float) (Math.PI / 180.0);

    /** sin */
    public static float m_14031_(float radians) {
        return (float) Math.sin(radians);
    }

    /** cos */
    public static float m_14089_(float radians) {
        return (float) Math.cos(radians);
    }

    /** floor */
    public static int m_14107_(double value) {
        return (int) Math.floor(value);
    }

    /** clamp */
    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** clamp */
    public static int m_14045_(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    /** atan2 */
    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    /** wrapDegrees: the same angle in [-180, 180). */
    public static float m_14177_(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }

    /** lerp */
    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    /** map: value's place between fromMin and fromMax, carried to toMin..toMax. */
    public static float m_184637_(float value, float fromMin, float fromMax, float toMin, float toMax) {
        return m_14179_((value - fromMin) / (fromMax - fromMin), toMin, toMax);
    }
}
