// TEMPORARY (guard-full only): see Tmp.kt.
package app.account.sync
object CloudAccount { val isSignedIn: Boolean get() = false; suspend fun backup(): sync.SyncResult = sync.SyncResult.OK }
