/*
 * Tests PlayAudio alone, with no activity: onStartCommand is called directly with the mediaint
 * extra, and the checks read the service's mediaPlayer field and the broadcasts it sends. Every
 * source reports 60000 ms, so the duration checks are exact, and the main looper is idled to move
 * playback time forward.
 */
package com.velvonex.diwalilaxmipoojan17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlayAudioTest {
    ServiceController<PlayAudio> service;

    @Before
    public void createService() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        service = Robolectric.buildService(PlayAudio.class).create();
    }

    MediaPlayer start(int id) {
        // The mediaint extra picks the track, and startId is 1 as for a first start.
        service.get().onStartCommand(new Intent().putExtra("mediaint", id), 0, 1);
        return service.get().mediaPlayer;
    }

    @Test
    public void eachAudioIdPlaysItsTrackAndBroadcastsDurationAndPosition() {
        // These ids have tracks; the field holds the player for the latest id, and each pass
        // checks it plays its own track and loops.
        int[] ids = {4, 6, 7, 8, 11, 12};
        int[] tracks = {R.raw.l7, R.raw.laxmi_a, R.raw.sarasvati_a, R.raw.ganesh_a, R.raw.vishnu_a, R.raw.l1};
        for (int i = 0; i < ids.length; i++) {
            MediaPlayer player = start(ids[i]);
            assertEquals(tracks[i], shadowOf(player).getSourceResId());
            assertTrue(player.isPlaying());
            assertTrue(player.isLooping());
        }
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast comes from the last start in the loop.
        Intent last = broadcasts.get(broadcasts.size() - 1);
        assertEquals("MY_ACTION", last.getAction());
        assertEquals(60000, last.getIntExtra("NUMBER", -1));
        assertEquals(300, last.getIntExtra("currPosition", -1));
        // getDuration returns a floating value, hence the delta.
        assertEquals(60000, service.get().getDuration(), 0);
    }

    @Test
    public void anUnknownIdOrARestartWithoutIntentPlaysNothing() {
        // Id 5 has no track, so there is no player; pausing still works and the position reads 0.
        assertNull(start(5));
        service.get().pausePlayback();
        assertEquals(0, service.get().getCurrentPosition(), 0);

        // A null intent, as on a restart without an intent, makes the service stop itself.
        service.get().onStartCommand(null, 0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void pauseResumesAtThePausedPositionAndDestroyReleases() {
        MediaPlayer player = start(8);
        // 1500 ms of simulated playback moves the shadow player to 1500.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        service.get().pausePlayback();
        assertFalse(player.isPlaying());
        assertEquals(1500, service.get().pausePosition);

        // Seeking while paused moves the position to 9000, but resume goes back to the saved 1500.
        service.get().seekTo(9000);
        ShadowLooper.idleMainLooper();
        assertEquals(9000, service.get().getCurrentPosition(), 0);
        service.get().resumePlayback();
        ShadowLooper.idleMainLooper();
        assertTrue(player.isPlaying());
        assertEquals(1500, service.get().getCurrentPosition(), 0);

        // destroy runs onDestroy, which releases the player into END and clears the field.
        service.destroy();
        assertNull(service.get().mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
