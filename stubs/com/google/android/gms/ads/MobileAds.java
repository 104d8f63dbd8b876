// Ad SDK stand-in (not served here): initialising completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import a2.b_2;
import a2.c_2;

public class MobileAds {
    public static void initialize(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
