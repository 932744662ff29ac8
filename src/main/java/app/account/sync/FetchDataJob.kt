package app.account.sync

// reads the document and awaits the result
class FetchDataJob(private val docRef: E4.f) {
    suspend fun run(): Any? {
        // Same read as FetchSnapshotJob; only the class differs.
        return CloudAccount.awaitResult(docRef.b())
    }
}
