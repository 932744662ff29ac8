/*
 * Implements J1.d_2 with an a() that does nothing when called.
 */
package app.limit;

public final class EmptyCallback implements J1.d_2 {
    @Override // J1.d_2
    public final void a() {
    }
}
