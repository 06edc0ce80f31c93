/*
 * Tests the launcher screen RateApp. The screen is found through the package manager's launch
 * intent and built with setup, and each button's started intent is read back from the shadow
 * activity. The preferences file MyPref holds key_name once the user has gone to rate the app, and
 * back asks for a rating in a dialog only while that key is absent. Robolectric gives each test
 * fresh preferences, so every test starts unrated.
 */
package com.velvonex.diwalilaxmipoojan17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RateAppTest {
    /**
     * The app's own store page, also used by MainActivityTest.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.velvonex.diwalilaxmipoojan17";

    static RateApp launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Checks that the manifest makes RateApp the launcher activity before building RateApp
        // with that intent.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(RateApp.class.getName(), launcher.getComponent().getClassName());
        return (RateApp) Robolectric.buildActivity(RateApp.class, launcher).setup().get();
    }

    static String nextViewed(RateApp activity) {
        // Every link here must be a plain view intent; the helper returns its address.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    static SharedPreferences prefs() {
        // The same file and mode that the app writes its rating flag to.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    @Test
    public void launcherOpensStartScreenWhoseStartOpensTheList() {
        RateApp activity = launch();
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView1)).getText().toString());

        // Start opens the list and finishes RateApp, so back from the list does not return here.
        activity.startButton.performClick();

        assertEquals(RecyclerView_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareRateAndImagesSendTheirIntents() {
        RateApp activity = launch();

        activity.shareButton.performClick();
        // Share wraps a plain-text send intent in a chooser, with the app title as the subject and
        // the store address as the text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("दीपावली: लक्ष्मी पूजन", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(STORE, share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

        // The rangoli image opens this app's page and the Diwali image opens the publisher search;
        // neither marks the app as rated.
        activity.rangoliImage.performClick();
        assertEquals(STORE, nextViewed(activity));
        activity.diwaliImage.performClick();
        assertEquals("market://search?q=pub:Sample Publisher", nextViewed(activity));
        assertFalse(prefs().contains("key_name"));

        // Only the rate button writes key_name.
        activity.rateButton.performClick();
        assertEquals(STORE, nextViewed(activity));
        assertEquals("DataSaved", prefs().getString("key_name", null));

        // Once rated, back finishes at once with no dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    static AlertDialog backToDialog(RateApp activity) {
        // While unrated, back shows the dialog and keeps the activity open.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        return dialog;
    }

    @Test
    public void backAsksForRatingUntilRated() {
        RateApp activity = launch();
        AlertDialog dialog = backToDialog(activity);
        // Cancelling the dialog leaves the screen open.
        dialog.cancel();
        // AlertDialog button clicks are handled through messages, so the looper must run before
        // their effects appear.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        // Negative finishes without recording a rating.
        backToDialog(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertFalse(prefs().contains("key_name"));

        // A fresh activity is still unrated, so the dialog appears again.
        activity = launch();
        // Positive opens the store page, records the rating and finishes.
        backToDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(STORE, nextViewed(activity));
        assertEquals("DataSaved", prefs().getString("key_name", null));
        assertTrue(activity.isFinishing());
    }
}
