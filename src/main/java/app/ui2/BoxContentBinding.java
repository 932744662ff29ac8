/*
 * Stores every argument of a ComposeWidgetsKt.paddedColumn call so it can be replayed later
 * through the two-argument e_2 interface. Each invoke call casts the composer to p_2 and reruns
 * paddedColumn with the same stored values.
 */
package app.ui2;

import B5.o_2;
import N.d_2;
import N.p_2;
import O5.e_2;
import V.a_2;
import androidx.compose.ui.Modifier;

public final class BoxContentBinding implements e_2 {
    public final a_2 colors;
    public final int changed;
    public final int defaultFlags;
    public final float elevation;
    public final float height;
    public final Modifier modifier;
    public final float radius;
    public final a_2 shape;
    public final float width;

    /**
     * The parameter order here matches the order paddedColumn takes them in, not the order the
     * fields are declared in.
     */
    public BoxContentBinding(float width, float height, float radius, Modifier modifier, float elevation, a_2 colors, a_2 shape, int changed, int defaultFlags) {
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.modifier = modifier;
        this.elevation = elevation;
        this.colors = colors;
        this.shape = shape;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        // The stored change mask gets its lowest bit set before going through d_2.V, while
        // defaultFlags is handed on unchanged.
        ComposeWidgetsKt.paddedColumn(this.width, this.height, this.radius, this.modifier, this.elevation, this.colors, this.shape, (p_2) composer, d_2.V(this.changed | 1), this.defaultFlags);
        // Whatever paddedColumn does, the caller always gets back the shared o_2.a value.
        return o_2.a;
    }
}
