package app.account.sync

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot

// reads the document and awaits the result
class FetchDataJob(private val docRef: DocumentReference) {
    suspend fun run(): DocumentSnapshot? {
        // Same read as FetchSnapshotJob; only the class differs.
        return CloudAccount.awaitResult(docRef.get())
    }
}
