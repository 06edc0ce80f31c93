/*
 * Whenever a shown interstitial is closed, passes the held list activity to the static
 * RecyclerView_Activity.refreshAd; the list test shows that this leaves a new, loaded request for
 * the next tap.
 */
package app.pooja.list;

import com.google.android.gms.ads.AdListener;

import com.velvonex.diwalilaxmipoojan17.RecyclerView_Activity;

/** Reloads the list's interstitial once the shown one is closed. */
public class InterstitialListener extends AdListener {
    public RecyclerView_Activity activity;

    public InterstitialListener(RecyclerView_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        RecyclerView_Activity.refreshAd(activity);
    }
}
