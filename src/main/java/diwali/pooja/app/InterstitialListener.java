package diwali.pooja.app;

import b.b.b.a.a.AdListener;

import com.velvonex.diwalilaxmipoojan17.MainActivity;

/** Requests a new interstitial for the story screen once the shown one is closed. */
public class InterstitialListener implements AdListener {
    public MainActivity activity;

    public InterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.requestNewInterstitial();
    }
}
