/*
 * Holds a retry attempt count and a last-seen time, with a starting delay that depends on whether
 * a default-constructed timer was made before.
 */
package app.ui2;

public final class RetryTimer {
    public static boolean sFirstInstance;
    public int attempts;
    public final long initialDelay;
    public long lastSeen;

    // The first timer created waits longer than later ones.
    private static long nextInitialDelay() {
        if (sFirstInstance) {
            return 700;
        }
        sFirstInstance = true;
        return 1500;
    }

    public RetryTimer() {
        // The first no-argument timer gets 1500 and every later one 700. The explicit-delay
        // constructor never reads or sets the flag.
        this(nextInitialDelay());
    }

    public RetryTimer(long initialDelay) {
        this.initialDelay = initialDelay;
        // attempts is left at 0.
        this.lastSeen = -1L;
    }
}
