package app.stub;

import A3.f;
import h2.q_2;
import java.util.logging.Logger;

public abstract class StubConstants {
    public static final f INTERNAL_STUB_TYPE;

    static {
        Logger.getLogger(StubConstants.class.getName());
        if (!q_2.G(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"))) {
            Boolean.parseBoolean(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"));
        }
        // Built once when the class loads; every user shares this single instance.
        INTERNAL_STUB_TYPE = new f("internal-stub-type", 3, false);
    }
}
