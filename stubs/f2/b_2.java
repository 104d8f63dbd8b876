// Ad SDK stand-in (not served here): the interstitial load callback.
package f2;

import u1.l_2;

public interface b_2 {
    void a(l_2 loadAdError);

    void b(a_2 interstitialAd);
}
