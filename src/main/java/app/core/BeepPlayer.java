/*
 * Plays a short bundled beep sound at a tenth of full volume, creating a new MediaPlayer on each
 * call.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

public final class BeepPlayer {
    public final Context appContext;
    public boolean beepEnabled = true;

    public BeepPlayer(Activity activity) {
        // Stream 3 is the music stream, so the volume keys adjust it while this activity is in
        // front.
        activity.setVolumeControlStream(3);
        // Only the application context is kept, not the activity.
        this.appContext = activity.getApplicationContext();
    }

    public final void playBeep() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        // Content type 2 marks the audio as music.
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(2).build());
        mediaPlayer.setOnCompletionListener(new MediaPlayerReleaser());
        mediaPlayer.setOnErrorListener(new MediaErrorListener());
        try {
            AssetFileDescriptor descriptor = this.appContext.getResources().openRawResourceFd(RawResources.zxing_beep);
            try {
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            } finally {
                descriptor.close();
            }
            mediaPlayer.setVolume(0.1f, 0.1f);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            // On a read or prepare failure the player is reset and released at once, so no unused
            // player remains.
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }
}
