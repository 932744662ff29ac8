package runtime;

/** Stands for the runtime's updateChangedFlags (N.d_2.V), under the name app.ui2.DeferredAction gives it. */
public final class ComposeUtils {
    private ComposeUtils() {
    }

    public static int updateChangedFlags(int flags) {
        return N.d_2.V(flags);
    }
}
