package app.account.sync

// reads the document and awaits the result
class FetchSnapshotJob(private val docRef: E4.f) {
    suspend fun run(): Any? {
        // Returns whatever awaitRead yields for the document read.
        return CloudAccount.awaitResult(docRef.b())
    }
}
