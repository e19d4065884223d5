package unnamed;

/**
 * Where a run stands: paused, over, and whether healing is locked (once it is over).
 */
public final class RunState {

    public boolean paused;
    public boolean over;
    public boolean healLocked;

    /**
     * Clears all three flags, healLocked included, for a new run.
     */
    public final void reset() {
        paused = false;
        over = false;
        healLocked = false;
    }
}
