/*
 * Starts a prepared ringing player. With fadeIn set, the volume is first scaled by the service's
 * repeatCount.
 */
package app.account.sync;

import android.media.MediaPlayer;

import androidx.core.math.MathUtils;
import com.elbetia.app.service.RingService;

public final class RingPreparedListener implements MediaPlayer.OnPreparedListener {
    public final boolean fadeIn;
    public final RingService service;

    public RingPreparedListener(boolean fadeIn, RingService service) {
        this.fadeIn = fadeIn;
        this.service = service;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if (this.fadeIn) {
            // volume grows from 0.1 to 1.0 over the first 60 repeats
            float clamp = MathUtils.clamp(this.service.repeatCount / 60.0f, 0.0f, 1.0f) * 0.9f;
            mediaPlayer.setVolume(clamp + 0.1f, clamp + 0.1f);
        }
        mediaPlayer.start();
    }
}
