// Stands for kotlin.jvm.functions.Function2.
package O5;

public interface e_2 extends kotlin.jvm.functions.Function2<Object, Object, Object>, B5.c_2 {
}
