/*
 * Tests the list screen RecyclerView_Activity: its 14 rows, a row tap that shows the interstitial
 * and opens MainActivity, page text read from XML resources, the menu, and back. The h2000dp
 * qualifier makes the screen tall enough for every row to be laid out, so
 * findViewHolderForAdapterPosition finds each one. The interstitial stub loads at once and closes
 * as soon as it is shown, so a single tap exercises show, close and reload.
 */
package com.velvonex.diwalilaxmipoojan17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RecyclerViewActivityTest {
    static RecyclerView_Activity launch() {
        // setup runs the lifecycle through resume and makes the window visible, so the
        // RecyclerView has laid out its rows.
        return Robolectric.buildActivity(RecyclerView_Activity.class).setup().get();
    }

    static View row(RecyclerView_Activity activity, int position) {
        // For a row that is not laid out the holder is null and this throws.
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsTheTitlesWithTheirIcons() {
        RecyclerView_Activity activity = launch();
        // One row per page title, 14 in all.
        assertEquals(14, activity.recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < 14; i++) {
            assertEquals(RecyclerView_Activity.titles[i],
                    ((TextView) row(activity, i).findViewById(R.id.title)).getText().toString());
        }
        ImageView icon = row(activity, 7).findViewById(R.id.icon);
        // Row 7's icon is the sarasvati drawable.
        assertEquals(R.drawable.sarasvati, shadowOf(icon.getDrawable()).getCreatedFromResId());
        ActionBar bar = activity.getSupportActionBar();
        // The action bar's title and up arrow are set when the screen is created.
        assertEquals("सूची", bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Once the list is showing, the progress bar is hidden.
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView1)).getText().toString());
    }

    @Test
    public void tappingARowShowsTheInterstitialThenOpensItsPage() {
        RecyclerView_Activity activity = launch();
        // An interstitial is loaded at launch; its request is kept so that a reload can be
        // spotted.
        assertTrue(activity.interstitialAd.isLoaded());
        Object firstRequest = activity.interstitialAd.request;

        // performClick goes through the ViewHolder's onClick to AdapterClickListener.
        row(activity, 4).performClick();

        Intent story = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), story.getComponent().getClassName());
        assertEquals(4, story.getIntExtra("storynumber", -1));
        assertEquals(RecyclerView_Activity.titles[4], story.getStringExtra("chapter"));
        // longString holds position 4's page text.
        assertTrue(story.getStringExtra("longString").startsWith("लक्ष्मी मंत्र"));
        // shown, closed, and reloaded by the list's listener
        assertNotSame(firstRequest, activity.interstitialAd.request);
        assertTrue(activity.interstitialAd.isLoaded());

        // A tap on row 10 starts two activities: the story and a store page for another app.
        row(activity, 10).performClick();
        // the story screen, started after the store page (most recent first)
        assertEquals(10, shadowOf(activity).getNextStartedActivity().getIntExtra("storynumber", -1));
        assertEquals("https://play.google.com/store/apps/details?id=com.example.otherapp",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void pageTextOfPositionIReadsTrawIPlusOne() throws Exception {
        RecyclerView_Activity activity = launch();
        for (int i = 0; i < 14; i++) {
            // Looks up R.xml.traw(i+1) by reflection, so position 0 reads traw1.
            int id = R.xml.class.getField("traw" + (i + 1)).getInt(null);
            XmlResourceParser page = activity.getResources().getXml(id);
            String text = "";
            // Joins every TEXT event and drops the tags; getPageText must return exactly this.
            for (int event = page.next(); event != XmlResourceParser.END_DOCUMENT; event = page.next()) {
                if (event == XmlResourceParser.TEXT) {
                    text += page.getText();
                }
            }
            assertEquals(text, activity.getPageText(i));
        }
    }

    @Test
    public void menuItemsOpenTheStoreTheChooserAndUpCloses() {
        RecyclerView_Activity activity = launch();
        // The list's rate item opens a different store page from RateApp's.
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.listapp",
                shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.more);
        assertEquals("market://search?q=pub:Sample Developer",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Share wraps a send intent in a chooser.
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.listapp",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // Up finishes the list.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesTheListAndEndsTheApp() {
        RecyclerView_Activity activity = launch();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // ShadowProcess records the killed pid instead of ending the test process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
