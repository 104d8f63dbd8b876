// Ad SDK stand-in (not served here): the banner, a plain view that shows "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import u1.f_2;
import u1.g_2;

public class AdView extends TextView {
    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
    }

    public void setAdSize(g_2 adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(f_2 adRequest) {
    }
}
