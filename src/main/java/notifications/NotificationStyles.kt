package notifications

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.elbetia.app.R

/**
 * Tints a notice with the app's colour and, on every channel but the silent guard status, blinks
 * the LED in it (on API 26+ the channel decides; the builder's values serve older releases).
 */
fun NotificationCompat.Builder.applyLedColor(ctx: Context, channelId: String): NotificationCompat.Builder {
    val color = ContextCompat.getColor(ctx, R.color.notify_led)
    setColor(color)
    if (channelId != "guard") setLights(color, 1000, 3000)
    return this
}
