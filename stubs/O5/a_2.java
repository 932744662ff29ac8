// Stands for kotlin.jvm.functions.Function0.
package O5;

public interface a_2 extends kotlin.jvm.functions.Function0<Object>, B5.c_2 {
}
