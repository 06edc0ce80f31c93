/*
 * Robolectric tests for the story screen MainActivity, run against a real PlayAudio created in
 * setup and registered so that the activity's bindService receives its binder. open builds the
 * activity with the three extras the list's click handler sends. It then feeds any started-service
 * intent that carries the track id into the service, since Robolectric only records startService.
 * advance runs main-looper work over simulated time, which drives the delayed text load, the
 * seek-bar updates and the timed pause. Each test follows one path: a page without audio, playback
 * and pause, seeking, phone calls, back and the menu.
 */
package com.velvonex.diwalilaxmipoojan17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    ServiceController<PlayAudio> service;
    ActivityController<MainActivity> screen;

    /** The host's part: Android creates PlayAudio and hands its binder to the connection. */
    @Before
    public void hostPlayAudio() {
        // Every media source reports 60000 ms of duration and no prepare delay, which is why the
        // seek bar's maximum is 60000 below; without a provider the shadow player rejects unknown
        // sources.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // create() runs only onCreate; onStartCommand is called by hand in open.
        service = Robolectric.buildService(PlayAudio.class).create();
        // Maps PlayAudio's component to the binder from onBind, so the activity binds to this same
        // service instance, which is why activity.audio can be compared with service.get().
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayAudio.class), service.get().onBind(null));
    }

    /** Opens the story as the list does, delivering the started intent as Android would. */
    MainActivity open(int story) {
        // Uses the same keys that AdapterClickListener puts; longString is a short marker so that
        // the text check can be exact.
        Intent intent = new Intent(app, MainActivity.class)
                .putExtra("storynumber", story)
                .putExtra("chapter", RecyclerView_Activity.titles[story])
                .putExtra("longString", "page " + story);
        // setup() runs create, start, postCreate, resume and visible, so whatever the activity
        // starts or binds in those callbacks is recorded before the loop below.
        screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = screen.get();
        // Robolectric lists bound intents too; only startService's carries the track id
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            if (started.hasExtra("mediaint")) {
                service.get().onStartCommand(started, 0, 1);
            }
        }
        return activity;
    }

    static void advance(long millis) {
        // Runs the tasks due within millis on the main looper, moving the simulated clock forward
        // by that much.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * xhdpi gives a density of 2, which the pixel text sizes below rely on.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void pageWithoutAudioShowsItsTextAndHidesThePlayer() {
        MainActivity activity = open(2);
        assertEquals(RecyclerView_Activity.titles[2], activity.getSupportActionBar().getTitle());
        // Before the looper runs, the text is empty and the progress bar is showing; the page text
        // arrives in a delayed main-thread task.
        assertEquals("", activity.contentTextView.getText().toString());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());

        advance(500);
        assertEquals("page 2", activity.contentTextView.getText().toString());
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
        assertSame(activity.typeface, activity.contentTextView.getTypeface());
        // 20sp at twice the base density
        assertEquals(40f, activity.contentTextView.getTextSize(), 0.01);
        for (View control : new View[] {activity.pausePlayButton, activity.seekBar,
                activity.titleTextView, activity.timesTextView, activity.viewPager}) {
            assertEquals(View.INVISIBLE, control.getVisibility());
        }
        // The pager has 14 pages even on a page without audio.
        assertEquals(14, activity.viewPager.getAdapter().getCount());
        // Page 2 plays nothing, so the service never builds a player.
        assertNull(service.get().mediaPlayer);
        // The AdView stub sets this text in loadAd, so it shows that the banner was loaded.
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView1)).getText().toString());

        // Each click changes the size by 3sp, which is 6 px here: 40 + 6 = 46, and two decreases
        // give 46 − 12 = 34.
        activity.increaseFontButton.performClick();
        assertEquals(46f, activity.contentTextView.getTextSize(), 0.01);
        activity.decreaseFontButton.performClick();
        activity.decreaseFontButton.performClick();
        assertEquals(34f, activity.contentTextView.getTextSize(), 0.01);
    }

    @Test
    public void audioPagePlaysPausesAfterThreeSecondsAndToggles() {
        // Page 6 starts laxmi_a in the service.
        MainActivity activity = open(6);
        assertEquals(R.raw.laxmi_a, shadowOf(service.get().mediaPlayer).getSourceResId());
        // After 200 ms the connection is bound and the seek bar has been updated at least once
        // from the service.
        advance(200);
        assertSame(service.get(), activity.audio);
        assertEquals(60000, activity.seekBar.getMax());
        // The progress is positive but not past the player's live position, because it was copied
        // from the player earlier.
        assertTrue(activity.seekBar.getProgress() > 0);
        assertTrue(activity.seekBar.getProgress() <= service.get().mediaPlayer.getCurrentPosition());
        // Keeps the request object so that a reload can be spotted by identity; the stub stores
        // the last request passed to loadAd.
        Object request = activity.interstitial.request;

        // Three more seconds bring the activity's timed pause, which also shows the interstitial.
        advance(3000);
        assertFalse(service.get().mediaPlayer.isPlaying());
        assertTrue(activity.paused);
        // While paused, the button's background is the play icon.
        assertEquals(android.R.drawable.ic_media_play,
                shadowOf(activity.pausePlayButton.getBackground()).getCreatedFromResId());
        // the interstitial was shown, closed, and a new one requested
        assertNotSame(request, activity.interstitial.request);
        assertTrue(activity.interstitial.isLoaded());
        request = activity.interstitial.request;

        // Resuming by button shows the interstitial again; the stub closes it at once and the
        // listener requests a new one, so the request changes.
        activity.pausePlayButton.performClick();
        assertTrue(service.get().mediaPlayer.isPlaying());
        assertNotSame(request, activity.interstitial.request);
        assertEquals(android.R.drawable.ic_media_pause,
                shadowOf(activity.pausePlayButton.getBackground()).getCreatedFromResId());
        // A second click pauses again, so the button toggles.
        activity.pausePlayButton.performClick();
        assertFalse(service.get().mediaPlayer.isPlaying());
    }

    @Test
    public void seekBarDragSeeksAndSaysSoWithoutAPlayer() {
        MainActivity activity = open(4);
        advance(200);
        // Calls the SeekBar callback directly with fromUser true, as a drag would.
        activity.onProgressChanged(activity.seekBar, 12000, true);
        // The seek completes on the looper, after which the shadow player reports 12000.
        ShadowLooper.idleMainLooper();
        assertEquals(12000, service.get().mediaPlayer.getCurrentPosition());

        // Simulates losing the service, after which the activity has no player to seek.
        activity.audioConnection.onServiceDisconnected(null);
        activity.onProgressChanged(activity.seekBar, 5000, true);
        // With no service, a drag shows a toast and resets the bar to 0 instead of seeking.
        assertEquals("Media is not running", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.seekBar.getProgress());
    }

    @Test
    public void incomingCallPausesAndItsEndResumesUntilTheScreenCloses() {
        open(11);
        advance(200);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow telephony manager tells registered listeners at once, so ringing pauses
        // playback before the next line.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(service.get().mediaPlayer.isPlaying());
        // The call ending resumes playback.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(service.get().mediaPlayer.isPlaying());

        // After the screen is destroyed, ringing no longer pauses the service, which shows that
        // the activity stops listening when it closes.
        screen.pause().stop().destroy();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(service.get().mediaPlayer.isPlaying());
    }

    /**
     * Shared check for leaving the story: the activity finishes, unbinds its connection and stops
     * PlayAudio.
     */
    void assertAudioStopped(MainActivity activity) {
        assertTrue(activity.isFinishing());
        assertFalse(activity.serviceBound);
        // The first unbind recorded must be this activity's own connection.
        assertSame(activity.audioConnection, shadowOf(app).getUnboundServiceConnections().get(0));
        assertEquals(PlayAudio.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void backStopsTheAudioAndCloses() {
        MainActivity activity = open(12);
        advance(200);
        activity.onBackPressed();
        assertAudioStopped(activity);
        // stopService is only recorded here; destroying the controller runs onDestroy, which
        // releases the player.
        service.destroy();
        assertNull(service.get().mediaPlayer);
    }

    @Test
    public void menuOpensStoreChooserAndSearchAndUpStopsTheAudio() {
        MainActivity activity = open(7);
        // Rate opens the app's store page, the same address that RateAppTest checks.
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertEquals(RateAppTest.STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.share);
        // Share starts a chooser whose wrapped send intent carries the subject and the store
        // address.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("दीपावली: लक्ष्मी पूजन: AUDIO", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(RateAppTest.STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(activity).clickMenuItem(R.id.more);
        // More searches the store for the publisher's apps.
        assertEquals("market://search?q=pub:Sample Publisher", shadowOf(activity).getNextStartedActivity().getDataString());

        // Up, like back, stops the audio and finishes.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertAudioStopped(activity);
    }
}
