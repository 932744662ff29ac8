package functions;

import kotlin.jvm.functions.Function2;

/** Stands for kotlin's Function2 (two arguments), under the name the files give it. */
public interface ComposableContent extends Function2<Object, Object, Object> {
}
