// Stands for kotlin.jvm.functions.Function3, whose invoke the compiled-form code names a.
package O5;

public interface f extends kotlin.jvm.functions.Function3<Object, Object, Object, Object>, B5.c_2 {
    Object a(Object p1, Object p2, Object p3);

    @Override
    default Object invoke(Object p1, Object p2, Object p3) {
        return a(p1, p2, p3);
    }
}
