package app.account.sync

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot

// reads the document and awaits the result
class FetchSnapshotJob(private val docRef: DocumentReference) {
    suspend fun run(): DocumentSnapshot? {
        // Returns whatever awaitRead yields for the document read.
        return CloudAccount.awaitResult(docRef.get())
    }
}
