/*
 * Completion listener that stops, resets and releases the MediaPlayer, so the player cannot be
 * used again after playback ends.
 */
package app.core;

import android.media.MediaPlayer;

public final class MediaPlayerReleaser implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
    }
}
