package app.account.sync

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.SetOptions

// writes the previous session's name and time into the document and awaits the write
class PrevSessionSaveJob(
    private val docRef: DocumentReference,
    private val prevName: String?,
    private val prevTime: Long?,
) {
    suspend fun run(): Boolean {
        // Null name or time is written as given, not left out.
        val data = mapOf<String, Any?>("prev" to prevName, "prevAt" to prevTime)
        return CloudAccount.awaitSuccess(docRef.set(data, SetOptions.merge()))
    }
}
