// Stands for foundation-layout's ColumnScope(Instance): the real scope by delegation; a is the column scope instance.
package w;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Measured;
import androidx.compose.ui.layout.VerticalAlignmentLine;
import kotlin.jvm.functions.Function1;

public final class w_2 implements ColumnScope {
    public static final w_2 a = new w_2(ColumnScopeInstance.INSTANCE);

    public final ColumnScope real;

    public w_2(ColumnScope real) {
        this.real = real;
    }

    @Override public Modifier weight(Modifier m, float weight, boolean fill) { return real.weight(m, weight, fill); }
    @Override public Modifier align(Modifier m, Alignment.Horizontal alignment) { return real.align(m, alignment); }
    @Override public Modifier alignBy(Modifier m, VerticalAlignmentLine line) { return real.alignBy(m, line); }
    @Override public Modifier alignBy(Modifier m, Function1<? super Measured, Integer> block) { return real.alignBy(m, block); }
    @Override public boolean equals(Object other) { return other instanceof w_2 && ((w_2) other).real.equals(real); }
    @Override public int hashCode() { return real.hashCode(); }
}
