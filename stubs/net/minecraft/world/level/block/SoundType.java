// Stand-in for Minecraft's SoundType: how loud and how high a block's sounds are.
package net.minecraft.world.level.block;

public class SoundType {
    /** WOOD */
    public static final SoundType f_56736_ = new SoundType(1.0F, 1.0F);
    /** GRAVEL */
    public static final SoundType f_56739_ = new SoundType(1.0F, 1.0F);
    /** GRASS */
    public static final SoundType f_56740_ = new SoundType(1.0F, 1.0F);
    /** STONE */
    public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F);
    /** SAND */
    public static final SoundType f_56746_ = new SoundType(1.0F, 1.0F);

    private final float volume;
    private final float pitch;

    public SoundType(float volume, float pitch) {
        this.volume = volume;
        this.pitch = pitch;
    }

    /** getVolume */
    public float m_56773_() {
        return volume;
    }

    /** getPitch */
    public float m_56774_() {
        return pitch;
    }
}
