package app.account.sync

import kotlinx.coroutines.withTimeout

/** Runs [usageCheckCoroutine] with a 30 second timeout. */
suspend fun delayedStartCoroutine() = withTimeout(30000L){usageCheckCoroutine()}
