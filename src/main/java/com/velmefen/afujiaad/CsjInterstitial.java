/*
 * Keeps one TTAdSdk interstitial express ad loaded for AfujiaAd to show. The constructor starts
 * the first load. Each successful load destroys any earlier ad, binds callbacks and renders, and
 * isLoad turns true only when rendering succeeds. Dismissing a shown ad destroys it and loads the
 * next, so the wrapper refills itself after each display.
 */
package com.velmefen.afujiaad;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class CsjInterstitial {


    private String posId;

    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;

    private boolean isLoad=false;

    public CsjInterstitial(Activity activity, String posId) {
        this.posId = posId;

        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Loading at construction lets an ad be ready by the first show request.
        loadAd();
    }

    public void loadAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 300)
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                isLoad = false;
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    isLoad = false;
                    return;
                }
                // The earlier ad is released before replacement, so only one is held.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }

                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad){
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener(){
            @Override
            public void onAdDismiss() {
                // isLoad drops before the reload, so it stays false until the next ad renders.
                isLoad = false;
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                loadAd();
            }

            @Override
            public void onAdClicked(View view, int type) {
            }
            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" );
                isLoad = false;
            }
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The only place isLoad becomes true; a loaded but unrendered ad counts as not
                // ready.
                isLoad = true;
            }
        });
    }

    public boolean isLoad() {
        return isLoad;
    }

    public void showAD(Activity activity) {
        // Shows whatever ad is held without checking isLoad; AfujiaAd checks isLoad before
        // calling.
        if (mTTAd != null) {
            mTTAd.showInteractionExpressAd(activity);
        }
    }

    public void destroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }
}
