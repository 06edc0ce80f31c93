/*
 * Calls the story screen's requestNewInterstitial each time a shown interstitial is closed; the
 * story tests show that a new, loaded request follows.
 */
package diwali.pooja.app;

import com.google.android.gms.ads.AdListener;

import com.velvonex.diwalilaxmipoojan17.MainActivity;

/** Requests a new interstitial for the story screen once the shown one is closed. */
public class InterstitialListener extends AdListener {
    public MainActivity activity;

    public InterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.requestNewInterstitial();
    }
}
