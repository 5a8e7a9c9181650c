// Plain stand-in for the GDT ad SDK's reward video, which no registry serves: a loaded video
// expires 30 minutes later on the elapsedRealtime clock, and showAD plays it through at once
// without drawing anything.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class RewardVideoAD {
    private static final long LIFETIME_MS = 30 * 60 * 1000;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (!GDTAdSdk.hasAd(posId)) {
            listener.onError(new AdError(5004, "no ad for " + posId));
            return;
        }
        shown = false;
        expireTimestamp = SystemClock.elapsedRealtime() + LIFETIME_MS;
        listener.onADLoad();
        listener.onVideoCached();
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        listener.onReward(new HashMap<String, Object>());
        listener.onADClose();
    }
}
