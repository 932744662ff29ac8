/*
 * SuspendResult variant holding a value together with an int index.
 */
package coroutine;

public final class ValueResult extends SuspendResult {
    public final int index;
    public final Object value;

    public ValueResult(Object value, int index) {
        this.value = value;
        this.index = index;
    }
}
