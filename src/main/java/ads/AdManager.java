package ads;

import android.app.Activity;
import android.util.Log;

import f2.a_2;
import f2.b_2;
import u1.f_2;
import u1.l_2;

/** Tries an interstitial; the listener hears onAdClosed in every case, after the ad or at once. */
public class AdManager {
    private static final String INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000000";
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
        a_2.b(activity, INTERSTITIAL_ID, new f_2.a_2().c(), new b_2() {
            @Override
            public void a(l_2 loadAdError) {
                Log.d("AdManager", loadAdError.toString());
                listener.onAdFailed();
                listener.onAdClosed();
            }

            @Override
            public void b(a_2 interstitialAd) {
                listener.onAdLoaded();
                interstitialAd.e(activity);
                listener.onAdClosed();
            }
        });
    }
}
