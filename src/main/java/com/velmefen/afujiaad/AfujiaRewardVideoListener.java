/*
 * Reward video outcome: onAdComplete signals the reward, onAdError that no video played.
 */
package com.velmefen.afujiaad;

public interface AfujiaRewardVideoListener {
    /**
     * 完成
     */
    void onAdComplete();
    /**
     * 出错
     */
    void onAdError();
}
