// Ad SDK stand-in: the interstitial load callback.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public interface InterstitialAdLoadCallback {
    void onAdFailedToLoad(LoadAdError loadAdError);

    void onAdLoaded(InterstitialAd interstitialAd);
}
