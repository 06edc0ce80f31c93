// Stand-in for the ad SDK's interstitial: a request loads it, showing it closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public String adUnitId;
    public AdListener listener;
    public AdRequest request;
    boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        // Loaded at once; the SDK loads over the network.
        loaded = true;
    }

    /** Shows a loaded ad; the person closes it. */
    public void show() {
        if (loaded) {
            loaded = false;
            if (listener != null) {
                // Closed at once; the SDK waits for dismissal.
                listener.onAdClosed();
            }
        }
    }
}
