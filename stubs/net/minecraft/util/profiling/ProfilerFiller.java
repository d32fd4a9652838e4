// Stand-in for Minecraft's ProfilerFiller: named sections pushed and popped around work.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    /** push */
    void m_6180_(String name);

    /** pop */
    void m_7238_();

    default void push(String name) {
        m_6180_(name);
    }

    default void pop() {
        m_7238_();
    }
}
