// Stand-in for the gun mod's AIType: how a gun-holding mob moves while it fights.
package top.ribs.scguns.entity.ai;

public enum AIType {
    /** Closes in until the target is in range and in sight, then stands and shoots. */
    DEFAULT
}
