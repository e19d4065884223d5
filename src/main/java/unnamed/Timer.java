/*
 * Fires at a fixed period in game-loop time: tick adds the time since the previous tick and
 * returns true once the total reaches the period, keeping the remainder. The first tick after a
 * reset only records the time. At most one true comes per tick: with period 30 and ticks at 0, 20
 * and 45, the last returns true and carries 15 forward. start, stop and setPeriod all reset the
 * count.
 */
package unnamed;

// Timer - Simple time-based timer for game loops
public final class Timer {
    
    private long period;
    private long accumulated;
    private long lastTime;  // -1 until the first tick
    private boolean running;

    public Timer(long period) {
        lastTime = -1;
        this.period = period;
        this.running = true;
    }

    public final boolean tick(long currentTime) {
        if (running) {
            if (lastTime == -1) {
                lastTime = currentTime;
            } else {
                accumulated += currentTime - lastTime;
                lastTime = currentTime;
                
                if (accumulated >= period) {
                    accumulated -= period;
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public final void reset() {
        accumulated = 0L;
        lastTime = -1;
    }

    public final void setPeriod(int newPeriod) {
        period = newPeriod;
        reset();
    }

    public final void clearLastTime() {
        // Unlike reset, the time already counted is kept, and only the next tick's elapsed time is
        // skipped.
        lastTime = -1;
    }

    public final void start() {
        reset();
        running = true;
    }

    public final void stop() {
        reset();
        running = false;
    }

    public final boolean isRunning() {
        return running;
    }
}
