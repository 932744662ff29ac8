/*
 * Reacts to a loss of audio focus by posting a FocusRunnable, built with the activity and 27, to
 * the activity's decor view after 500 ms.
 */
package app.limit;

import android.app.Activity;
import android.media.AudioManager;

import com.elbetia.app.BlockActivity;

import app.focus.FocusRunnable;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final BlockActivity activity;

    public AudioFocusListener(BlockActivity blockActivity) {
        this.activity = blockActivity;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
        // AudioManager reports focus losses as negative values and gains as positive ones, so only
        // losses schedule the runnable.
        if (focusChange < 0) {
            final Activity activity = this.activity;
            activity.getWindow().getDecorView().postDelayed(new FocusRunnable(activity, 27), 500L);
        }
    }
}
