/*
 * Adds two default hooks to l_2 that do nothing, so implementers override only the one they need.
 */
package y0;

public interface v_2 extends l_2 {
    default void r(long size) {
    }

    default void b0(w0.p_2 coordinates) {
    }
}
