// Stand-in for the ad SDK's interstitial: a request loads it, showing it closes it at once.
package b.b.b.a.a;

import android.content.Context;

public class h_2 {
    public final Loader a_5 = new Loader();
    public String adUnitId;
    public AdListener listener;

    public h_2(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return a_5.loaded;
    }

    public class Loader {
        boolean loaded;
        public d_2.RequestData request;

        public void a(d_2.RequestData request) {
            this.request = request;
            loaded = true;
        }

        /** Shows a loaded ad; the person closes it. */
        public void c() {
            if (loaded) {
                loaded = false;
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }
    }
}
