// TEMPORARY (guard-full only): see Tmp.kt.
package sync
enum class SyncResult { OK, DEFERRED, FAILED }
