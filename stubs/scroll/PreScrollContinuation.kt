package scroll

import kotlin.coroutines.Continuation

/** The continuation a drag resumes, under the name the files use. */
typealias PreScrollContinuation = Continuation<Any?>
