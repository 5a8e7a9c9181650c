/*
 * Shows a GDT banner ad in a given container, sized to the full screen width. loadBanner swaps out
 * any earlier banner for a new one, and the listener callbacks only log events under the GdtBanner
 * tag.
 */
package com.velmefen.afujiaad;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

/**
 * 广点通Banner.
 */
public class GdtBanner implements UnifiedBannerADListener {
    private static final String TAG = "GdtBanner";
    private Activity activity;
    String posId;
    ViewGroup bannerContainer;
    UnifiedBannerView bv;

    public GdtBanner(Activity activity, String posId, ViewGroup viewGroup) {
        this.activity = activity;
        this.posId = posId;
        bannerContainer = viewGroup;
    }


    /**
     * Replaces any earlier banner view with a new one, added to the container before loading, so
     * the view occupies its slot while the ad loads.
     */
    public void loadBanner() {
        if (bv != null && bannerContainer != null) {
            bannerContainer.removeView(bv);
        }
        // Frees the old banner once it has been removed from the container, and before bv is
        // pointed at a new view.
        destroy();
        bv = new UnifiedBannerView(activity, posId, this);
        if (bv != null && bannerContainer != null) {
            bannerContainer.addView(bv, getUnifiedBannerLayoutParams());
            bv.loadAD();
        }
    }

    /**
     * The width is the screen width in pixels, and the height is that width divided by 6.4 and
     * rounded: a 1080 px wide screen gives 1080 x 169 (168.75 rounded up).
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4F));
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.d(TAG, String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onADReceive() {
        Log.d(TAG, "onADReceive");
    }

    @Override
    public void onADExposure() {
        Log.d(TAG, "onADExposure");
    }


    @Override
    public void onADClosed() {
        Log.d(TAG, "onADClosed");
    }

    @Override
    public void onADClicked() {
        Log.d(TAG, "onADClicked");
    }

    @Override
    public void onADLeftApplication() {
        Log.d(TAG, "onADLeftApplication");
    }

    /**
     * Does nothing before the first loadBanner, while bv is still null; it does not remove the
     * view from the container.
     */
    public void destroy() {
        if (bv != null) {
            bv.destroy();
        }
    }
}
