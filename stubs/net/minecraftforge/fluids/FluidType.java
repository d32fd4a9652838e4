// Stand-in for Forge's FluidType: the kind of a fluid. Only named here as the parameter of the
// per-fluid entity checks (canDrownInFluidType, isPushedByFluid); water and lava are plain blocks.
package net.minecraftforge.fluids;

public class FluidType {
}
