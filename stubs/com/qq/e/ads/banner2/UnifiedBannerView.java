// Plain stand-in for the GDT ad SDK's banner, which no registry serves: loadAD puts the
// stand-in's ad view inside, or answers onNoAD.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (!GDTAdSdk.hasAd(posId)) {
            listener.onNoAD(new AdError(5004, "no ad for " + posId));
            return;
        }
        removeAllViews();
        addView(GDTAdSdk.adView(getContext()));
        listener.onADReceive();
        listener.onADExposure();
    }

    public void destroy() {
        removeAllViews();
    }
}
