/*
 * Loads one express banner through TTAdSdk and places it in the given container once it renders.
 * loadBanner sends the request. The load callback keeps the first ad, binds interaction and
 * dislike callbacks and renders it, and the render-success callback puts its view in the
 * container. The container is emptied before each load, on load error and when a dislike reason is
 * chosen. destroy releases the last loaded ad.
 */
package com.velmefen.afujiaad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.List;

public class CsjBanner {
    private Activity activity;
    String posId;
    ViewGroup mExpressContainer;
    UnifiedBannerView bv;

    private static final String TAG = CsjBanner.class.getSimpleName();

    private TTAdNative mTTAdNative;

    private TTNativeExpressAd mTTAd;

    public CsjBanner(Activity activity, String posId, ViewGroup mExpressContainer) {
        this.activity = activity;
        this.posId = posId;
        this.mExpressContainer = mExpressContainer;
        // One loader per wrapper, reused by each loadBanner call.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    public void loadBanner() {
        // Clears any earlier banner so the container stays empty until the new one renders.
        mExpressContainer.removeAllViews();
        // Asks for a single ad with an accepted express size of 600 by 50.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 50)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d("CsjBanner", msg);
                mExpressContainer.removeAllViews();

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result keeps no ad and leaves the container cleared.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Callbacks are bound before render so the render result reaches onRenderSuccess.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }


    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d("CsjBanner", "onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("CsjBanner", "onAdShow："+type);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("CsjBanner", "onRenderFail");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d("CsjBanner", "onRenderSuccess");
                // Removing first keeps exactly one banner view in the container.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        bindDislike(ad);
        if (ad.getInteractionType() != 4) {
        }
    }

    private void bindDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // A dislike choice hides the banner; the ad object stays until destroy.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
                Log.d("CsjBanner", "onCancel");
            }

            @Override
            public void onShow() {

            }
        });
    }

    public void destroy() {
        // mTTAd is null when no ad loaded, so destroy then does nothing.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }
}
