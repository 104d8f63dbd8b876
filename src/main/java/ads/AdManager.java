/*
 * Loads one interstitial ad per show call and reports to a single static listener that all callers
 * share. On a failed load the listener hears onAdFailed and then onAdClosed. On a successful load
 * it hears onAdLoaded, the ad is shown over the given activity, and then onAdClosed follows.
 * setListener must run before show, because both callbacks use the listener without a null check.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.*;
import com.google.android.gms.ads.interstitial.*;

/** Tries an interstitial; the listener hears onAdClosed in every case, after the ad or at once. */
public class AdManager {
    private static final String INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Static, so a later setListener also replaces the listener for any load still in flight.
     */
    private static Listener listener;

    public interface Listener {
        void onAdLoaded();

        void onAdFailed();

        void onAdClosed();
    }

    public static void setListener(Listener adListener) {
        listener = adListener;
    }

    public static void show(final Activity activity) {
        InterstitialAd.load(activity, INTERSTITIAL_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("AdManager", loadAdError.toString());
                listener.onAdFailed();
                listener.onAdClosed();
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                listener.onAdLoaded();
                interstitialAd.show(activity);
                listener.onAdClosed();
            }
        });
    }
}
