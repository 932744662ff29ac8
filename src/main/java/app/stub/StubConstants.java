/*
 * Defines one shared gRPC CallOptions key named "internal-stub-type", created a single time when
 * the class is first initialized.
 */
package app.stub;

import com.google.common.base.Strings;
import io.grpc.CallOptions;
import java.util.logging.Logger;

public abstract class StubConstants {
    public static final CallOptions.Key<Object> INTERNAL_STUB_TYPE;

    static {
        Logger.getLogger(StubConstants.class.getName());
        if (!Strings.isNullOrEmpty(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"))) {
            Boolean.parseBoolean(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"));
        }
        // Key.create gives the key a debug name and no default, so reading it from call options
        // that never set it yields null.
        INTERNAL_STUB_TYPE = CallOptions.Key.create("internal-stub-type");
    }
}
