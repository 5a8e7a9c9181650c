// Plain stand-in for the CSJ ad SDK's reward video, which no registry serves: showRewardVideoAd
// plays it through at once without drawing anything.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    /** The network's verdict on a played video's reward; a test may set it to false. */
    public static boolean rewardVerified = true;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(rewardVerified, 1, "reward", rewardVerified ? 0 : 1, rewardVerified ? "" : "reward not verified");
        listener.onAdClose();
    }
}
