package A3;

import io.grpc.CallOptions;

/**
 * Stands for grpc's CallOptions.Key (R8 name; R8 merged it, so the constructor also takes an int and a boolean that
 * the key does not use): the real key, made by CallOptions.Key.create.
 */
public final class f {
    public final CallOptions.Key<Object> a;

    public f(String debugString, int kind, boolean flag) {
        this.a = CallOptions.Key.create(debugString);
    }
}
