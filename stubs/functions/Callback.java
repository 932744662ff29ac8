package functions;

import kotlin.jvm.functions.Function1;

/** Stands for kotlin's Function1 (one argument), under the name the files give it. */
public interface Callback extends Function1<Object, Object> {
}
