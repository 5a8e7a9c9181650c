// Plain stand-in for the CSJ ad SDK's loader, which no registry serves: a request that fills gets
// its ad at once, any other gets onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;

public class TTAdNative {
    private static final int NO_AD = 20001;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(java.util.List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    /**
     * The timeout argument is ignored and onTimeout is never called here. The CSJ SDK, by
     * contrast, calls onTimeout when a splash does not load within that many milliseconds.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        if (TTAdSdk.hasAd(slot)) {
            listener.onSplashAdLoad(new TTSplashAd(context));
        } else {
            listener.onError(NO_AD, "no ad for " + slot.getCodeId());
        }
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener);
    }

    private void loadExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (TTAdSdk.hasAd(slot)) {
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context)));
        } else {
            listener.onError(NO_AD, "no ad for " + slot.getCodeId());
        }
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (TTAdSdk.hasAd(slot)) {
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        } else {
            listener.onError(NO_AD, "no ad for " + slot.getCodeId());
        }
    }
}
