package app.account.sync

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.SetOptions

// writes the previous day's copy (its JSON and time) into the document as prev/prevAt and awaits the write
class PrevCopySaveJob(
    private val docRef: DocumentReference,
    private val prevJson: String?,
    private val prevAt: Long?,
) {
    suspend fun run(): Boolean {
        // Null JSON or time is written as given, not left out.
        val data = mapOf<String, Any?>("prev" to prevJson, "prevAt" to prevAt)
        return CloudAccount.awaitSuccess(docRef.set(data, SetOptions.merge()))
    }
}
