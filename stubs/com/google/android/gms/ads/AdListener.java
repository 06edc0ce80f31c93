// Stand-in for the ad SDK's ad listener: only the callback the app uses.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
