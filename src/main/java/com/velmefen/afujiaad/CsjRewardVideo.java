/*
 * Preloads a TTAdSdk reward video and reports its reward to an AfujiaRewardVideoListener. The
 * constructor starts a load, and onRewardVideoAdLoad stores the ad, sets isLoad and binds
 * interaction callbacks. showAD records the caller's listener and plays the video. The later
 * onRewardVerify callback then calls onAdComplete on that listener when the reward is verified,
 * and closing the video starts the next load.
 */
package com.velmefen.afujiaad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class CsjRewardVideo {

    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * Replaced on each showAD, so onRewardVerify answers the latest caller.
     */
    private AfujiaRewardVideoListener listener;

    /**
     * True from load until the ad shows, closes, completes, fails or is verified; AfujiaAd reads
     * it to pick a network.
     */
    private boolean isLoad=false;

    private String posId;

    public CsjRewardVideo(Context context, String posId) {
        this.posId = posId;

        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        loadAd();
    }

    public void loadAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("")
                .setOrientation(1)
                .setMediaExtra("media_extra")
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener(){
            @Override
            public void onError(int code, String message) {
                isLoad = false;
            }

            @Override
            public void onRewardVideoCached(){
                Log.d("reward111222","onRewardVideoCached");
            }
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Marked ready as soon as the ad object arrives, without waiting for a cache
                // callback.
                isLoad = true;
                Log.d("reward111222","rewardVideoAd loaded");
                mttRewardVideoAd = ad;
                bindAdListener(mttRewardVideoAd);
            }


            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {

            }
        });
    }

    private void bindAdListener(TTRewardVideoAd ad) {
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener(){
            @Override
            public void onAdShow() {
                Log.d("reward111222","rewardVideoAd show");
                // Cleared on show so a request during playback is not served by this same ad.
                isLoad = false;
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("reward111222","rewardVideoAd bar click");
            }

            @Override
            public void onAdClose() {
                Log.d("reward111222","rewardVideoAd close");
                isLoad = false;
                // Reloading on close gives the next showRewardVideo a fresh ad; it is this class's
                // only automatic reload.
                loadAd();
            }

            @Override
            public void onVideoComplete() {
                Log.d("reward111222","onVideoComplete");
                isLoad = false;
            }
            @Override
            public void onVideoError() {
                isLoad = false;
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.d("reward111222","onRewardVerify");
                // Only a verified reward reaches onAdComplete; an unverified one calls no listener
                // method.
                if (rewardVerify && listener != null) {
                    listener.onAdComplete();
                }
                isLoad = false;
            }

            @Override
            public void onSkippedVideo() {

            }
        });
    }

    public boolean isLoad() {
        return isLoad;
    }

    public void showAD(Activity activity, AfujiaRewardVideoListener listener) {
        this.listener = listener;

        if (mttRewardVideoAd != null) {
            mttRewardVideoAd.showRewardVideoAd(activity);
        } else {
            if (listener != null) {
                listener.onAdError();
            }
        }
    }
}
