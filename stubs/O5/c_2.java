// Stands for kotlin.jvm.functions.Function1.
package O5;

public interface c_2 extends kotlin.jvm.functions.Function1<Object, Object>, B5.c_2 {
}
