/*
 * Requires one method, e, and derives four int-returning defaults from it. Each default wraps
 * measurable in a w0.j_2 with fixed flags, builds a constraints long from the given width or
 * height, and runs e inside a w0.o_2 made from scope and its layout direction. It then reads one
 * value from the result.
 */
package y0;

public interface w_2 extends l_2 {
    /**
     * All four defaults call e, so any change to e changes all of their results.
     */
    w0.G_2 e(w0.H measureScope, w0.E_2 measurable, long constraints);

    /**
     * c and g both fix the width through a.a_2.d(width, 0, 13) and read e() from the result. They
     * differ only in the second w0.j_2 flag, 2 here and 1 in g.
     */
    default int c(N_2 scope, w0.E_2 measurable, int width) {
        w0.j_2 intrinsicMeasurable = new w0.j_2(measurable, 2, 2, 2);
        long constraints = a.a_2.d(width, 0, 13);
        return e(new w0.o_2(scope, scope.getLayoutDirection()), intrinsicMeasurable, constraints).e();
    }

    /**
     * i and a both fix the height through a.a_2.d(0, height, 7) and read n() from the result. They
     * differ only in the second w0.j_2 flag, 2 here and 1 in a.
     */
    default int i(N_2 scope, w0.E_2 measurable, int height) {
        w0.j_2 intrinsicMeasurable = new w0.j_2(measurable, 2, 1, 2);
        long constraints = a.a_2.d(0, height, 7);
        return e(new w0.o_2(scope, scope.getLayoutDirection()), intrinsicMeasurable, constraints).n();
    }

    default int g(N_2 scope, w0.E_2 measurable, int width) {
        w0.j_2 intrinsicMeasurable = new w0.j_2(measurable, 1, 2, 2);
        long constraints = a.a_2.d(width, 0, 13);
        return e(new w0.o_2(scope, scope.getLayoutDirection()), intrinsicMeasurable, constraints).e();
    }

    default int a(N_2 scope, w0.E_2 measurable, int height) {
        w0.j_2 intrinsicMeasurable = new w0.j_2(measurable, 1, 1, 2);
        long constraints = a.a_2.d(0, height, 7);
        return e(new w0.o_2(scope, scope.getLayoutDirection()), intrinsicMeasurable, constraints).n();
    }
}
