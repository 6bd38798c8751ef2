/*
 * Tears down a player that reported an error; returning true marks the error handled, so the
 * completion listener is not called.
 */
package app.core;

import android.media.MediaPlayer;

public final class MediaErrorListener
implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        return true;
    }
}
