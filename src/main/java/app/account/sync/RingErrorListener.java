/*
 * Handles a playback error by moving to the next ring source. When no source is left, it plays a
 * fallback tone and vibrates. The failed player is always released and the error is reported as
 * handled. Errors from a player that is no longer current only lead to its release.
 */
package app.account.sync;

import android.media.MediaPlayer;

import app.ringer.RingSupport;
import com.elbetia.app.service.RingService;

import java.util.List;

public final class RingErrorListener implements MediaPlayer.OnErrorListener {
    public final RingService service;
    public final int index;
    public final List sources;
    public final boolean fadeIn;
    public final boolean stopWhenDone;
    public final boolean looping;
    public final boolean alarm;
    public final boolean silent;

    /**
     * The MediaPlayer argument is not stored. index is the position of the failed source in
     * sources.
     */
    public RingErrorListener(RingService service, int index, List sources, MediaPlayer mediaPlayer, boolean fadeIn, boolean stopWhenDone, boolean looping, boolean alarm, boolean silent) {
        this.service = service;
        this.index = index;
        this.sources = sources;
        this.fadeIn = fadeIn;
        this.stopWhenDone = stopWhenDone;
        this.looping = looping;
        this.alarm = alarm;
        this.silent = silent;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        boolean fadeIn = this.fadeIn;
        boolean stopWhenDone = this.stopWhenDone;
        boolean looping = this.looping;
        boolean alarm = this.alarm;
        boolean silent = this.silent;
        RingService ringService = this.service;
        // Only the player the service still holds may advance the chain. A replaced player's late
        // error skips to the release below.
        if (ringService.player == mediaPlayer) {
            // fall through to the next source; tone and vibration if none is left
            int next = this.index + 1;
            List list = this.sources;
            MediaPlayer nextPlayer = null;
            // For example, index 0 with three sources tries source 1. At index 2, next is 3, which
            // is not below 3, so no player is created.
            if (next < list.size()) {
                Object created;
                try {
                    // A creation failure is caught and leaves nextPlayer null, so the fallback
                    // runs instead of an exception.
                    created = RingService.createPlayer(next, ringService, list, fadeIn, stopWhenDone, looping, alarm, silent);
                } catch (Throwable t) {
                    created = kotlin.ResultKt.createFailure(t);
                }
                if (!(created instanceof kotlin.Result.Failure)) {
                    nextPlayer = (MediaPlayer) created;
                }
            }
            // Set even when null, so the service doesn't keep pointing at the failed player.
            ringService.player = nextPlayer;
            if (nextPlayer == null) {
                RingSupport.playFallbackTone();
                ringService.vibrate();
            }
        }
        try {
            mediaPlayer.release();
            // Returning true marks the error handled, so MediaPlayer does not go on to call the
            // completion listener.
            return true;
        } catch (Throwable t) {
            kotlin.ResultKt.createFailure(t);
            return true;
        }
    }
}
