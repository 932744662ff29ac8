// Stands for kotlin.Function, the marker every function type shares (fields that hold a Function0 or a Function1).
package B5;

public interface c_2 extends kotlin.Function<Object> {
}
