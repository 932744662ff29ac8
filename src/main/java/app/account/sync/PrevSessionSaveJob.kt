package app.account.sync

// writes the previous session's name and time into the document and awaits the write
class PrevSessionSaveJob(
    private val docRef: E4.f,
    private val prevName: String?,
    private val prevTime: Long?,
) {
    suspend fun run(): Any? {
        // Null name or time is written as given, not left out.
        val data = mapOf<String, Any?>("prev" to prevName, "prevAt" to prevTime)
        return CloudAccount.awaitSuccess(docRef.c(data, E4.v_2.c))
    }
}
