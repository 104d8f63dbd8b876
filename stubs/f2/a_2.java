// Ad SDK stand-in (not served here): the interstitial; with no ad network every load fails.
package f2;

import android.app.Activity;
import android.content.Context;

import u1.f_2;
import u1.l_2;

public abstract class a_2 {
    public static void b(Context context, String adUnitId, f_2 adRequest, b_2 callback) {
        callback.a(new l_2("No ad network: no interstitial for " + adUnitId));
    }

    public abstract void e(Activity activity);
}
