package functions;

import kotlin.jvm.functions.Function0;

/** Stands for kotlin's Function0 (no arguments), under the name the files give it. */
public interface Action extends Function0<Object> {
}
