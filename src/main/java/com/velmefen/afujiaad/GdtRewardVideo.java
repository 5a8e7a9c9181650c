/*
 * Wraps a GDT rewarded video. The constructor creates the RewardVideoAD and loads it, and onADLoad
 * marks it ready. showAD plays it only if it is loaded, not yet shown and not close to expiry. The
 * listener given to showAD is kept and is told of the reward through onAdComplete, and closing the
 * video starts a fresh load.
 */
package com.velmefen.afujiaad;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * 广点通激励视频
 */
public class GdtRewardVideo implements RewardVideoADListener {
    private String posId;
    private boolean isLoad = false;
    private RewardVideoAD rewardVideoAD;
    private AfujiaRewardVideoListener listener;

    public GdtRewardVideo(Context context, String posId) {
        this.posId = posId;
        if (rewardVideoAD != null) {
            rewardVideoAD = null;
        }
        rewardVideoAD = new RewardVideoAD(context, posId, this);
        loadAd();
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        if (rewardVideoAD != null)
            rewardVideoAD.loadAD();
    }

    /**
     * 判断广告是否已经加载过了
     *
     * @return 是否已经加载
     */
    public boolean isLoad() {
        return isLoad;
    }

    /**
     * 展示广告
     *
     * @param listener 激励视频回调
     */
    public void showAD(AfujiaRewardVideoListener listener) {
        // The listener is stored before any check, so a later onReward still reaches it; when
        // nothing is loaded, the method returns without calling onAdError.
        this.listener = listener;
        if (rewardVideoAD == null || !isLoad) {
            isLoad = false;
            return;
        }
        if (isLoad) {
            if (!rewardVideoAD.hasShown()) {
                long delta = 1000;//给广告过期时间加个buffer，单位：ms
                long current = SystemClock.elapsedRealtime();
                // The ad counts as expired 1000 ms early: with an expiry of 50000 and a current
                // time of 49500, 49500 < 49000 is false, so onAdError runs instead of showAD.
                boolean notExpired = (current < rewardVideoAD.getExpireTimestamp() - delta);
                if (notExpired) {
                    rewardVideoAD.showAD();
                } else {
                    listener.onAdError();
                    isLoad = false;
                }
            } else {
                listener.onAdError();
                isLoad = false;
            }

        } else {
            listener.onAdError();
            isLoad = false;
        }
    }

    @Override
    public void onADLoad() {
        isLoad = true;
    }

    @Override
    public void onVideoCached() {// 激励视频素材缓存成功
    }

    @Override
    public void onADShow() {
        isLoad = false;
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onReward(Map<String, Object> map) {// 激励视频奖励发放回调
        isLoad = false;
        if (listener != null)
            listener.onAdComplete();
    }

    @Override
    public void onADClick() {// 激励视频广告被点击
        isLoad = false;

    }

    @Override
    public void onVideoComplete() {// 激励视频播放完毕
        isLoad = false;
    }

    /**
     * Every callback that ends an ad clears isLoad, but only this close callback reloads, so a new
     * ad is ready for the next showAD.
     */
    @Override
    public void onADClose() {// 激励视频广告关闭
        isLoad = false;
        loadAd();
    }

    @Override
    public void onError(AdError adError) {// 广告出错

        isLoad = false;
    }
}
