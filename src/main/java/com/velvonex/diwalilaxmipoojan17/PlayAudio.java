package com.velvonex.diwalilaxmipoojan17;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

/**
 * Started and bound service holding one MediaPlayer. MainActivity reaches it in-process through
 * LocalBinder.
 */
public class PlayAudio extends Service implements OnErrorListener {
    public static final String TAG = null;
    public MediaPlayer mediaPlayer;
    public final IBinder binder = new LocalBinder();
    public int mediaType;
/**
 * Position in milliseconds where the last pause happened. It stays 0 until the first pause.
 */
public int pausePosition=0;
    /**
     * mediaPlayer is null until onStartCommand creates it and again after onDestroy or onError.
     * Without a player, pausing and resuming do nothing and the position and duration read 0.
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
    /** Constructor. */
    public PlayAudio() {
        Log.d("PlayAudio*********", "  : ");
    }

    /** Seek to position Similar to fast-forward or rewind.*/

    public void seekTo(int i) {
        mediaPlayer.seekTo(i);
    }

    /** get current position */

    public double getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    /** Get the duration of current playing file */

    public double getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

  /*   Pause the player */
public void pausePlayback() {
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
        mediaPlayer.pause();
        // Resume seeks back here. Without a pause, resuming a stopped player seeks to 0.
        pausePosition = mediaPlayer.getCurrentPosition();

    }
}

    // resume playing
    public void resumePlayback() {
        if(mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(pausePosition);
            mediaPlayer.start();
        }

    }

    /** Called when the service binds to an client */

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /*  logs that the service has started.   */

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "Service Started!");
    }

    /*  destroys the MediaPlayer instance.*/

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // The finally block clears the field even if stop throws IllegalStateException, so the
            // player is not released twice.
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } finally {
                mediaPlayer = null;
            }
        }
    }

    /*  When an error occurs during playback.	Report an error. */

    @Override

    public boolean onError(MediaPlayer mp, int what, int extra)

    {
        Toast.makeText(this, "music player failed", Toast.LENGTH_SHORT).show();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } finally {

                mediaPlayer = null;
            }

        }
        // Returning false makes MediaPlayer call its completion listener next.
        return false;
    }

    // Creates and starts the player for the requested track, then broadcasts its duration and position.

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process was killed passes no intent, so there is no track.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        Bundle extras = intent.getExtras();
        // Expects the mediaint extra set by startAudio. Unboxing throws if it is missing.
        mediaType = (Integer) extras.get("mediaint");
        Log.d("PlayAudio****PlayAudio", "  : " + mediaType);
        // Only ids 4, 6, 7, 8, 11 and 12 create a player. Any other id leaves the field as it was,
        // null on a first start, and then nothing plays.
        if (mediaType == 4) {
            mediaPlayer = MediaPlayer.create(this, R.raw.l7);
        } else if (mediaType == 6) {
            mediaPlayer = MediaPlayer.create(this, R.raw.laxmi_a);
        } else if (mediaType == 7) {
            mediaPlayer = MediaPlayer.create(this, R.raw.sarasvati_a);
        } else if (mediaType == 8) {
            mediaPlayer = MediaPlayer.create(this, R.raw.ganesh_a);
        }
        else if (mediaType == 11) {
            mediaPlayer = MediaPlayer.create(this, R.raw.vishnu_a);
        }
        else if (mediaType == 12) {
            mediaPlayer = MediaPlayer.create(this, R.raw.l1);
        }
        if (mediaPlayer == null) {
            return START_NOT_STICKY;
        }
        mediaPlayer.setOnErrorListener(this);
        if (mediaPlayer != null)
        {
            mediaPlayer.setLooping(true);
            AudioManager mgr = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            // Sets the device's music stream to index 10. The maximum index varies by device.
            mgr.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
            mediaPlayer.setVolume(0.5f, 0.5f);

        }

    // This replaces the listener set above, since a player keeps only one error listener, so it
    // logs and then hands the error on to the service's own handler.
    mediaPlayer.setOnErrorListener(new OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.d("MediaPlayer", " error occurred");
            return PlayAudio.this.onError(mp, what, extra);
        }
    });

        mediaPlayer.start();

        final int duration = mediaPlayer.getDuration();
        final int currPosition = mediaPlayer.getCurrentPosition();

        // sending broadcast
        Intent broadcastIntent = new Intent("MY_ACTION");
        Bundle bundle = new Bundle();
        bundle.putInt("NUMBER", duration);
        // The broadcast position is 300 ms ahead of the value read just after start.
        bundle.putInt("currPosition", currPosition + 300);
        broadcastIntent.putExtras(bundle);
        sendBroadcast(broadcastIntent);
        // With START_STICKY the system may recreate the service after it is killed and call this
        // again with a null intent.
        return START_STICKY;
    }

    public class LocalBinder extends Binder
    {
        public PlayAudio getService() {
            // Return this instance so clients can call public methods
            return PlayAudio.this;
        }
    }

}
