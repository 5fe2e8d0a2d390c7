/*
 * Result of GameState.findEmptySlots, one land index per land state.
 */
package app.game;

/**
 * The first land of each kind, or -1 when there is none.
 */
public class EmptySlots {
    public int emptyLand = -1;
    public int matureLand = -1;
    public int growingLand = -1;
    public int lockedLand = -1;
}
