// Stand-in for Minecraft's ExpirableValue: a memory value with the ticks it has left to live.
package net.minecraft.world.entity.ai.memory;

public class ExpirableValue<T> {
    private final T value;
    private long timeToLive;

    public ExpirableValue(T value, long timeToLive) {
        this.value = value;
        this.timeToLive = timeToLive;
    }

    /** of: a value that never expires. */
    public static <T> ExpirableValue<T> m_26309_(T value) {
        return new ExpirableValue<>(value, Long.MAX_VALUE);
    }

    /** tick: one tick less to live, unless it never expires. */
    public void m_26301_() {
        if (m_26320_()) {
            --timeToLive;
        }
    }

    /** getValue */
    public T m_26319_() {
        return value;
    }

    /** getTimeToLive */
    public long m_148192_() {
        return timeToLive;
    }

    /** hasExpired */
    public boolean m_26321_() {
        return timeToLive <= 0L;
    }

    /** canExpire */
    public boolean m_26320_() {
        return timeToLive != Long.MAX_VALUE;
    }

    @Override
    public String toString() {
        return value + (m_26320_() ? " (ttl: " + timeToLive + ")" : "");
    }
}
