// Stand-in for Minecraft's RandomSource: a seeded source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** Seeds for unseeded sources, themselves from a fixed seed, so runs repeat. */
    Random SEEDS = new Random(0L);

    /** create: a source with the next seed of a fixed sequence (vanilla seeds it from the clock). */
    static RandomSource m_216327_() {
        synchronized (SEEDS) {
            return m_216335_(SEEDS.nextLong());
        }
    }

    /** create: a source seeded with the given seed, so runs repeat. */
    static RandomSource m_216335_(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public float m_188501_() {
                return random.nextFloat();
            }

            @Override
            public double m_188500_() {
                return random.nextDouble();
            }

            @Override
            public boolean m_188499_() {
                return random.nextBoolean();
            }

            @Override
            public long m_188505_() {
                return random.nextLong();
            }
        };
    }

    /** nextInt: 0 (inclusive) to bound (exclusive). */
    int m_188503_(int bound);

    /** nextFloat: 0 (inclusive) to 1 (exclusive). */
    float m_188501_();

    default float nextFloat() {
        return m_188501_();
    }

    /** nextDouble */
    double m_188500_();

    /** nextBoolean */
    boolean m_188499_();

    /** nextLong */
    long m_188505_();

    /** nextIntBetweenInclusive */
    default int m_216339_(int min, int max) {
        return m_188503_(max - min + 1) + min;
    }

    /** triangle: center plus spread times the difference of two uniform draws. */
    default double m_216328_(double center, double spread) {
        return center + spread * (m_188500_() - m_188500_());
    }
}
