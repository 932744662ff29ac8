package app.ui3

/**
 * Looks up the display title of the sound stored under uri.
 */
internal class RingtoneTitleFetcher(
    private val scope: kotlinx.coroutines.CoroutineScope?,
    private val uri: String,
    private val context: android.content.Context
) {
    suspend fun fetchTitle(): String? {
        // Any exception, including a null descriptor, gives a null title.
        val result = runCatching {
            val parsedUri = android.net.Uri.parse(uri)
            // Fails when the sound can no longer be opened, so no title is shown for it
            val pfd = context.contentResolver.openAssetFileDescriptor(parsedUri, "r")
            // Only a readability check, so it is closed at once.
            pfd!!.close()
            android.media.RingtoneManager.getRingtone(context, parsedUri)?.getTitle(context)
        }
        return result.getOrNull()
    }
}
