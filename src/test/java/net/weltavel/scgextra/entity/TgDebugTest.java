package net.weltavel.scgextra.entity;

import org.junit.jupiter.api.Test;
import net.weltavel.scgextra.TestWorld;
import net.weltavel.scgextra.entity.rrc.gargoyle.GargoyleEntity;

class TgDebugTest {
    @Test
    void dbg() {
        TestWorld w = new TestWorld();
        GargoyleEntity m = w.summon("scgextra:gargoyle", 0, 64, 12);
        for (int i = 0; i < 80; i++) {
            w.tick(1);
            System.err.println(i + " pos=" + m.m_20182_() + " att=" + m.isAttacking() + " nav=" + m.m_21573_().m_26571_() + " ng=" + m.m_20068_() + " og=" + m.m_20096_() + " mot=" + m.m_20184_());
        }
    }
}
