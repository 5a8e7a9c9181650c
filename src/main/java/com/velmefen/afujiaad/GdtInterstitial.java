/*
 * Wraps a GDT UnifiedInterstitialAD. The constructor creates the ad and starts loading it at once,
 * the callbacks keep isLoad current, and closing an ad starts a reload so another is ready for the
 * next showAD.
 */
package com.velmefen.afujiaad;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通插屏广告
 */
public class GdtInterstitial implements UnifiedInterstitialADListener {
    private String posId;
    private UnifiedInterstitialAD iad = null;
    /**
     * Set to true by onADReceive, and to false by a no-ad error or after the ad is closed.
     */
    private boolean isLoad = false;

    public GdtInterstitial(Activity activity,String posId) {
        this.posId = posId;
        iad = new UnifiedInterstitialAD(activity, posId, this); // 初始化广告
        loadAd();
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        iad.loadAD();
    }

    /**
     * 判断广告是否已经加载过了
     * @return 是否已经加载
     */
    public boolean isLoad() {
        return isLoad;
    }

    /**
     * 显示广告
     * @param activity 当前activity
     */
    public void showAD(Activity activity) {
        // Readiness is checked through iad.isValid rather than isLoad; if the ad is not valid, a
        // long toast asks the user to load it first.
        if (iad != null && iad.isValid()) {
            iad.show(activity);
        } else {
            Toast.makeText(activity, "请加载广告后再进行展示 ！ ", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onADReceive() {
        isLoad = true;
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {
        isLoad = false;
        Log.d("GDTError", adError.getErrorMsg());
    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {
        // The flag is cleared before reloading, so isLoad stays false until the next onADReceive.
        isLoad = false;
        loadAd();

    }

    @Override
    public void onRenderSuccess() {

    }

    @Override
    public void onRenderFail() {

    }

    /**
     * 销毁页面的时候平台销毁
     */
    public void destroy() {
        if (iad != null) {
            iad.destroy();
        }
    }
}
