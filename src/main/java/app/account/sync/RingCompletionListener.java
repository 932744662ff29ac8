package app.account.sync;

import android.media.MediaPlayer;

import com.elbetia.app.service.RingService;

public final class RingCompletionListener implements MediaPlayer.OnCompletionListener {
    public final boolean stopWhenDone;
    public final boolean looping;
    public final RingService service;

    public RingCompletionListener(boolean stopWhenDone, boolean looping, RingService service) {
        this.stopWhenDone = stopWhenDone;
        this.looping = looping;
        this.service = service;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        boolean stopWhenDone = this.stopWhenDone;
        boolean looping = this.looping;
        RingService ringService = this.service;
        // Stops only for a one-shot sound that is still the current player while no lock ring is
        // pending. Completion of a replaced player is ignored.
        if (stopWhenDone && !looping && ringService.player == mediaPlayer && RingService.lockRingId == null) {
            ringService.stopSelf();
        }
    }
}
