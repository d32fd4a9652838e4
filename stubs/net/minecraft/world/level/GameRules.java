// Stand-in for Minecraft's GameRules: the level's rules, at their defaults.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    /** The name of a rule and its default. */
    public static class Key<T> {
        private final String id;
        private final boolean defaultValue;

        Key(String id, boolean defaultValue) {
            this.id = id;
            this.defaultValue = defaultValue;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    /** A rule that is on or off. */
    public static class BooleanValue {
        private final boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        /** get */
        public boolean m_46223_() {
            return value;
        }
    }

    /** RULE_UNIVERSAL_ANGER: angered neutral mobs attack any nearby player. */
    public static final Key<BooleanValue> f_46127_ = new Key<>("universalAnger", false);
    /** RULE_MOBGRIEFING: mobs may change blocks. */
    public static final Key<BooleanValue> f_46132_ = new Key<>("mobGriefing", true);

    private final Map<Key<BooleanValue>, BooleanValue> rules = new HashMap<>();

    public GameRules() {
        for (Key<BooleanValue> key : java.util.List.of(f_46127_, f_46132_)) {
            rules.put(key, new BooleanValue(key.defaultValue));
        }
    }

    /** getBoolean */
    public boolean m_46207_(Key<BooleanValue> key) {
        return rules.get(key).m_46223_();
    }
}
