// Stands for kotlin.reflect.KFunction, the type of a function reference.
package U5;

public interface e_2<R> extends kotlin.reflect.KFunction<R> {
}
