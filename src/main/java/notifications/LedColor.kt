package notifications

import android.content.Context
import androidx.core.app.NotificationCompat

/** The app's colour for its notices' accent and LED. */
private const val LED_COLOR = 0xFF2E7D32.toInt()

/**
 * Tints the notice and sets its LED (below Android 8; from 8 on, the light of [channelId] decides).
 */
fun NotificationCompat.Builder.applyLedColor(ctx: Context, channelId: String): NotificationCompat.Builder =
    setColor(LED_COLOR).setLights(LED_COLOR, 1000, 4000)
