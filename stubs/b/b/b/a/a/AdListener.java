// Stand-in for the ad SDK's interstitial listener: only the callback the app uses.
package b.b.b.a.a;

public interface AdListener {
    void onAdClosed();
}
