// Plain stand-in for the GDT ad SDK's splash, which no registry serves: fetchAndShowIn puts the
// stand-in's ad view in the container, ticks once a second on the main looper and dismisses
// after 5 s, or answers onNoAD.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private static final long SHOW_MS = 5000;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        // Fills a request from the two ids alone, with no network fetch, unlike the real SDK.
        if (!GDTAdSdk.hasAd(posId)) {
            listener.onNoAD(new AdError(5004, "no ad for " + posId));
            return;
        }
        container.addView(GDTAdSdk.adView(container.getContext()));
        listener.onADLoaded(SystemClock.elapsedRealtime() + SHOW_MS);
        listener.onADPresent();
        listener.onADExposure();
        listener.onADTick(SHOW_MS);
        for (long left = SHOW_MS - 1000; left >= 0; left -= 1000) {
            final long millisLeft = left;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (millisLeft > 0) {
                        listener.onADTick(millisLeft);
                    } else {
                        listener.onADDismissed();
                    }
                }
            }, SHOW_MS - left);
        }
    }
}
