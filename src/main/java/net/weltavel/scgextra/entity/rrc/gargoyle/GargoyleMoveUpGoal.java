/*
 * Runs while the gargoyle has a target: it sets the attacking flag when it starts and clears it
 * when it stops, and each tick it faces the target and steers upward or toward it.
 */
package net.weltavel.scgextra.entity.rrc.gargoyle;

import net.minecraft.world.entity.ai.goal.Goal;

public class GargoyleMoveUpGoal extends Goal {
	private GargoyleEntity gargoyle;
	public GargoyleMoveUpGoal(GargoyleEntity entity) { gargoyle = entity; }

	@Override
	public boolean m_8036_() {
		return gargoyle.m_5448_() != null;
	}

	@Override
	public boolean m_8045_() {
		return m_8036_();
	}

	@Override
	public void m_8056_() {
		super.m_8056_();
		gargoyle.setAttacking(true);
	}

	@Override
	public void m_8037_() {
		super.m_8037_();

		// Turns the look control toward the target before any move is chosen.
		gargoyle.m_21563_().m_148051_(gargoyle.m_5448_());
		// Climb higher while there is ground within five blocks below
		if (!gargoyle.m_9236_().m_8055_(gargoyle.m_20183_().m_6625_(5)).m_60795_()) {
			// Past 100 by m_20280_, it heads to the target's x and z at five above its own height;
			// otherwise it rises five in place.
			if (gargoyle.m_20280_(gargoyle.m_5448_()) > 100)
				gargoyle.m_21573_().m_26519_(gargoyle.m_5448_().m_20185_(), gargoyle.m_20186_() + 5, gargoyle.m_5448_().m_20189_(), 1.7);
			else
				gargoyle.m_21573_().m_26519_(gargoyle.m_20185_(), gargoyle.m_20186_() + 5, gargoyle.m_20189_(), 1.7);
		}else {
			// With no ground five below, it keeps its current height and moves only when beyond
			// the 100 threshold.
			if (gargoyle.m_20280_(gargoyle.m_5448_()) > 100)
				gargoyle.m_21573_().m_26519_(gargoyle.m_5448_().m_20185_(), gargoyle.m_20186_(), gargoyle.m_5448_().m_20189_(), 1.7);
		}
	}

	@Override
	public void m_8041_() {
		super.m_8041_();
		gargoyle.setAttacking(false);
	}
}
