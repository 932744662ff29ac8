package u5

import okhttp3.internal.http2.Http2
import java.util.logging.Logger

/** Stands for okhttp's HTTP/2 frame logger (R8 name): a = the Logger named after Http2. */
object j_2 {
    @JvmField val a: Logger = Logger.getLogger(Http2::class.java.name)
}
