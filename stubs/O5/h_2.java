// Stands for kotlin.jvm.functions.Function4, whose invoke the compiled-form code names g.
package O5;

public interface h_2<P1, P2, P3, P4> extends kotlin.jvm.functions.Function4<P1, P2, P3, P4, Object>, B5.c_2 {
    Object g(P1 p1, P2 p2, P3 p3, P4 p4);

    @Override
    default Object invoke(P1 p1, P2 p2, P3 p3, P4 p4) {
        return g(p1, p2, p3, p4);
    }
}
