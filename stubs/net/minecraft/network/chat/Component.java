// Stand-in for Minecraft's Component: a piece of chat text.
package net.minecraft.network.chat;

public class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    /** literal */
    public static Component m_237113_(String text) {
        return new Component(text);
    }

    /** The plain text. */
    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
