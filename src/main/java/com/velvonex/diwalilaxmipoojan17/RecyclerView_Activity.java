/*
 * Shows a vertical list of fourteen entries, built in onCreate by pairing the titles and icons
 * arrays by index, and sets up a banner ad plus an interstitial whose listener receives this
 * activity. getPageText maps a list position to one of fourteen XML resources and joins every text
 * node in it into one string. Position 10 also launches a view intent. The options menu opens
 * store pages, opens a share chooser, or finishes the screen. The interstitial must be created and
 * given its unit id in onCreate before loadAdRequest or refreshAd can run.
 */
package com.velvonex.diwalilaxmipoojan17;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pooja.list.AdapterClickListener;
import app.pooja.list.ExitHandler;
import app.pooja.list.InterstitialListener;
import app.pooja.list.ListItem;
import app.pooja.list.adapter.ItemAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class RecyclerView_Activity extends AppCompatActivity {
    /**
     * Created in onCreate, so loadAdRequest and refreshAd may only be called after onCreate has
     * run.
     */
    public InterstitialAd interstitialAd;
    public RecyclerView recyclerView;
    /**
     * Filled once in onCreate with one ListItem per icon, then handed to the adapter that is
     * shown.
     */
    public ArrayList<ListItem> items = new ArrayList<>();
    public ItemAdapter adapter;
    public ProgressBar progressBar;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Paired with icons by index. The onCreate loop runs to icons.length, so this array needs at
     * least as many entries; both hold fourteen.
     */
    public static final String[] titles = new String[]{
            "दीपावली 2019",
            "पूजन की विधि",
            "पूजा की सामग्री",
            "लक्ष्मी पूजन विधि",
            "लक्ष्मी मंत्र (Laxmi Mantra in Hindi)- AUDIO",
            "दीपावली पूजा मुहूर्त 2019 (Deepawali Puja Muhurat 2019)",
            "लक्ष्मी माता की आरती - AUDIO",
            "सरस्वती माता की आरती - AUDIO ",
            "श्री गणेश जी की आरती - AUDIO",
            "लक्ष्मी प्रद कुबेर साधना",
            "PLEASE PROVIDE YOUR SUGGESTIONS AND RATING",
            "ॐ जय जगदीश हरे - AUDIO",
            "जय लक्ष्मीरमणा - AUDIO",
            "Why Celebrate Diwali?"

    };

    /**
     * Drawable ids, where index i supplies the picture shown beside titles[i].
     */
    public static final Integer[] icons = new Integer[]{
            R.drawable.ramji,
            R.drawable.ic_launcher,
            R.drawable.ganesh,
            R.drawable.laxmi,
            R.drawable.laxmi,
            R.drawable.ramji,
            R.drawable.laxmi,
            R.drawable.sarasvati,
            R.drawable.ganesh4,
            R.drawable.kuberjee,
            R.drawable.om,
            R.drawable.vishnu,
            R.drawable.laxmi,
            R.drawable.ramji
    };

    /**
     * Builds a request with a test-device entry and starts loading it into interstitialAd. Nothing
     * here shows the ad.
     */
    public final void loadAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("YOUR_DEVICE_HASH");
        AdRequest adRequest = builder.build();
        interstitialAd.loadAd(adRequest);

    }

    @Override
    public void onBackPressed() {
        RecyclerView_Activity.this.finish();
        ExitHandler.onExit();
    }


    @Override


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview);
        progressBar=( ProgressBar) findViewById(R.id.progressBar1);
        AdView mAdView1 = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);

            // The unit id is set before the first loadAdRequest call because loading needs it. The
            // listener is attached right after loading starts.
            interstitialAd=new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            loadAdRequest();
                interstitialAd.setAdListener(new InterstitialListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        String pageNum = intent.getStringExtra("navigateFrom");

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // For example, i = 3 adds titles[3] with icons[3], the laxmi drawable.
        for (int i = 0; i < icons.length; i++) {
            items.add(new ListItem(titles[i], icons[i]));
        }

        // This adapter, built from the filled list, is the one attached to the RecyclerView.
        adapter = new ItemAdapter(this, items);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter = new ItemAdapter();
        adapter.setOnItemClickListener(new AdapterClickListener(this));

        getSupportActionBar().setTitle("सूची");
        // Hidden once the list is built. Nothing in this class shows it again.
        progressBar.setVisibility(View.INVISIBLE);

    }

    // Static entry point for reloading the interstitial ad.
    public static void refreshAd(RecyclerView_Activity activity) {
        // The activity passed in must already have run onCreate, because loadAdRequest uses its
        // interstitialAd.
        activity.loadAdRequest();
    }






    // Collects the text nodes of the XML page for the given list position; position 10 also opens the store page.
    public String getPageText(int i) {
        XmlResourceParser body = null;
        String xmlText = "";
        Resources res = getResources();
        // Positions 0 to 13 each pick traw(i+1), so position 4 reads traw5.
        if (i == 0) {
            body = res.getXml(R.xml.traw1);
        } else if (i == 1) {
            body = res.getXml(R.xml.traw2);
        } else if (i == 2) {
            body = res.getXml(R.xml.traw3);
        } else if (i == 3) {
            body = res.getXml(R.xml.traw4);
        } else if (i == 4) {
            body = res.getXml(R.xml.traw5);

        } else if (i == 5) {
            body = res.getXml(R.xml.traw6);
        } else if (i == 6) {
            body = res.getXml(R.xml.traw7);
        } else if (i == 7) {
            body = res.getXml(R.xml.traw8);
        } else if (i == 8) {
            body = res.getXml(R.xml.traw9);
        } else if (i == 9) {
            body = res.getXml(R.xml.traw10);
        } else if (i == 10) {
            body = res.getXml(R.xml.traw11);

            // Opens the store page while still reading traw11, so the caller still gets that
            // page's text.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.otherapp"));
            startActivity(intent);
        } else if (i == 11) {
            body = res.getXml(R.xml.traw12);
        } else if (i == 12) {
            body = res.getXml(R.xml.traw13);
        } else if (i == 13) {
            body = res.getXml(R.xml.traw14);
        }


        try {
            // The first next() moves past the start of the document. The loop then appends only
            // TEXT events, so tags and attributes are dropped and text nodes are joined with no
            // separator: <p>A</p><p>B</p> yields "AB".
            body.next();
            int eventType = body.getEventType();
            while (eventType != body.END_DOCUMENT) {
                if (eventType == body.TEXT) {
                    xmlText += body.getText();
                }
                eventType = body.next();
            }
        } catch (XmlPullParserException e) {
            // On a parse or read error, the text gathered so far is still returned after the
            // parser is closed.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        body.close();
        return xmlText;
    }
    @Override
    public boolean onCreateOptionsMenu( Menu menu) {
        // Returning true lets the inflated menu be displayed.
        getMenuInflater().inflate(R.menu.menu_mainlist, menu);

        return true;
    }
    //when destroying the activity
    @Override
    public void  onDestroy() {
        RecyclerView_Activity.this.finish();
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Each handled id returns true to consume the event. Any other id goes to the superclass.
        switch (item.getItemId()) {
            case R.id.rate:

                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.listapp"));
                startActivity(intent);

                return true;
            case R.id.more:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://search?q=pub:Sample Developer"));
                startActivity(intent);
                return true;
            case R.id.share:
                // ACTION_SEND with type text/plain, wrapped in a chooser, lets the user pick any
                // app that accepts shared text. The subject and the store link are passed as
                // extras.
                intent= new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.example.listapp";
                String shareSub = "दीपावली: लक्ष्मी पूजन: AUDIO";
                intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share via"));
                return true;
            // The up arrow enabled in onCreate arrives as android.R.id.home and only finishes this
            // screen, with no parent navigation.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


}
