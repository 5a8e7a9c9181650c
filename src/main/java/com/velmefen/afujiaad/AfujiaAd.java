/*
 * Picks, per request, which of two ad networks serves a splash, banner, interstitial or reward
 * video, using weights stored through SPUtils. Callers take the single instance and call init with
 * a Context first. They then set both position-id maps, keyed by AdType placement constants, and
 * initialise each SDK. initInterstitial and initRewardVideo must run before their show methods can
 * find a ready ad. getType reads the live weights, while splash selection reads copies taken by
 * setSplashRandom, and the show methods fall back to the other network when the chosen one has
 * nothing ready.
 */
package com.velmefen.afujiaad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Map;
import java.util.Random;

public class AfujiaAd {

    private static AfujiaAd afujiaAd;

    /**
     * Maps AdType placement constants to position ids; every show and init method calls get on it,
     * so it must be set before them.
     */
    private Map<Integer, String> gdtMap;
    private Map<Integer, String> csjMap;

    /**
     * Set by init and used by every SPUtils call, so init has to come first.
     */
    private Context context;
    private CsjRewardVideo csjRewardVideo;
    private GdtRewardVideo gdtRewardVideo;

    private GdtInterstitial gdtInterstitial;
    private CsjInterstitial csjInterstitial;

    public static AfujiaAd shareInstance() {
        if (null == afujiaAd) {
            afujiaAd = new AfujiaAd();
        }
        return afujiaAd;
    }

    public void init(Context context) {
        this.context = context;
        // Copies the stored weights into the splash keys, so splashes use the weights present at
        // startup.
        setSplashRandom();
    }

    public void setGdtMap(Map gdtMap) {
        this.gdtMap = gdtMap;
    }
    public void setCsjMap(Map csjMap) {
        this.csjMap = csjMap;
    }
    /**
     * A weight of -1 or lower turns a network off, and 0 gives it no share unless both are 0. The
     * splash copies are refreshed at once so the next splash follows too.
     */
    public void setGDTAndCSJRadon(int gdt, int csj) {
        SPUtils.put(context, "gdt", gdt);
        SPUtils.put(context, "csj", csj);
        setSplashRandom();
    }

    /**
     * Snapshots the main weights into separate splash keys, each defaulting to 1 when nothing is
     * stored; getSplashType reads only these copies.
     */
    private void setSplashRandom() {
        SPUtils.put(context, "gdt_splash", SPUtils.get(context, "gdt", 1));
        SPUtils.put(context, "csj_splash", SPUtils.get(context, "csj", 1));
    }

    public void gdtInit(String appId) {
        GDTAdSdk.init(context, appId);
    }

    public void csjInit(String appName, String appId) {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true)
                .appName(appName)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(true)
                .directDownloadNetworkType(4)
                .supportMultiProcess(true)
                .build();
        TTAdSdk.init(context, config, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }


    private int getSplashType() {
        int gdt = SPUtils.get(context, "gdt_splash", 1);
        int csj = SPUtils.get(context, "csj_splash", 1);

        // Both off yields NO_AD; one off sends every request to the other.
        if (gdt <= -1 && csj <= -1) {
            return AdType.NO_AD;
        } else if (gdt <= -1 && csj >= 0) {
            return AdType.CSJ;
        } else if (gdt >= 0 && csj <= -1) {
            return AdType.GDT;
        } else {
            // Two zero weights would make nextInt(0) throw, so both become 1 for an even split.
            if (gdt == 0 && csj == 0) {
                gdt += 1;
                csj += 1;
            }
            int level = gdt + csj;
            // With gdt 3 and csj 1, level is 4 and type is 0 to 3; 0, 1 and 2 pass type+1 <= 3, so
            // GDT wins 3 times in 4. With gdt 0 and csj 2 no draw passes, so CSJ is always chosen.
            int type = new Random().nextInt(level);
            if ((type + 1) <= gdt) {
                return AdType.GDT;
            } else {
                return AdType.CSJ;
            }
        }
    }

    /**
     * Same rules as getSplashType but on the live weights, so setGDTAndCSJRadon changes apply to
     * the next banner, interstitial or reward request.
     */
    private int getType() {
        int gdt = SPUtils.get(context, "gdt", 1);
        int csj = SPUtils.get(context, "csj", 1);

        if (gdt <= -1 && csj <= -1) {
            return AdType.NO_AD;
        } else if (gdt <= -1 && csj >= 0) {
            return AdType.CSJ;
        } else if (gdt >= 0 && csj <= -1) {
            return AdType.GDT;
        } else {
            if (gdt == 0 && csj == 0) {
                gdt += 1;
                csj += 1;
            }
            int level = gdt + csj;
            int type = new Random().nextInt(level);
            if ((type + 1) <= gdt) {
                return AdType.GDT;
            } else {
                return AdType.CSJ;
            }
        }
    }

    /**
     * 开屏广告
     *
     * @param activity      Activity
     * @param splashLogo    logo图片资源id，0为不显示
     * @param splashHold    占位图资源id，0为不显示
     * @param container     广告容器
     */
    public void showSpanish(Activity activity, int splashLogo, int splashHold, ViewGroup container, AfujiaListener listener) {
        switch (getSplashType()) {
            case AdType.GDT:
                Log.d("111222", "GDT");
                GdtSplash gdtSplash = new GdtSplash(activity, splashLogo, splashHold, container, gdtMap.get(AdType.AD_SPLASH), listener);
                gdtSplash.loadAd();
                break;
            case AdType.CSJ:
                Log.d("111222", "CSJ");
                CsjSplash csjSplash = new CsjSplash(activity, splashLogo, splashHold, container, csjMap.get(AdType.AD_SPLASH), listener);
                csjSplash.loadAd();
                break;
            case AdType.NO_AD:
                Log.d("111222", "NO_AD");
                // With no network enabled, the splash copies are refreshed and the listener hears
                // on the UI thread that the splash is over, so the caller moves on without an ad.
                setSplashRandom();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 横幅广告
     *
     * @param activity      Activity
     * @param container     广告容器
     */
    public AfujiaBanner showBanner(Activity activity, ViewGroup container) {
        AfujiaBanner banner = null;
        switch (getType()) {
            case AdType.GDT:
                banner = new AfujiaBanner(AdType.GDT, activity, gdtMap.get(AdType.AD_BANNER), container);
                break;
            case AdType.CSJ:
                banner = new AfujiaBanner(AdType.CSJ, activity, csjMap.get(AdType.AD_BANNER), container);
                break;
            // An empty banner for NO_AD lets callers always call destroy on the result.
            default:
                banner = new AfujiaBanner();
                break;
        }
        return banner;
    }

    /**
     * 插屏
     *
     * @param activity      Activity
     */
    public void initInterstitial(Activity activity) {
        // Both networks get a wrapper up front so showInterstitial can fall back to whichever is
        // ready; CsjInterstitial starts loading in its constructor.
        gdtInterstitial = new GdtInterstitial(activity, gdtMap.get(AdType.AD_INTERSTITIALAD));
        csjInterstitial = new CsjInterstitial(activity, csjMap.get(AdType.AD_INTERSTITIALAD));
    }

    public void interstitialDestroy() {
        if (gdtInterstitial != null) {
            gdtInterstitial.destroy();
        }
        if (csjInterstitial != null) {
            csjInterstitial.destroy();
        }
    }
    /**
     * Shows the chosen network's ad if ready; otherwise it reloads that one and shows the other if
     * ready, or reloads it too. When nothing is ready, or for NO_AD, no ad appears and nothing is
     * reported.
     */
    public void showInterstitial(Activity activity) {
        switch (getType()) {
            case AdType.GDT:
                if (gdtInterstitial != null && gdtInterstitial.isLoad()) {
                    gdtInterstitial.showAD(activity);
                } else {
                    if (gdtInterstitial != null) {
                        gdtInterstitial.loadAd();
                    }
                    if (csjInterstitial != null && csjInterstitial.isLoad()) {
                        csjInterstitial.showAD(activity);
                    } else if (csjInterstitial != null) {
                        csjInterstitial.loadAd();
                    }
                }
                break;
            case AdType.CSJ:
                if (csjInterstitial != null && csjInterstitial.isLoad()) {
                    csjInterstitial.showAD(activity);
                } else {
                    if (csjInterstitial != null) {
                        csjInterstitial.loadAd();
                    }
                    if (gdtInterstitial != null && gdtInterstitial.isLoad()) {
                        gdtInterstitial.showAD(activity);
                    } else if (gdtInterstitial != null) {
                        gdtInterstitial.loadAd();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 激励视频
     *
     * @param context      Context
     */
    public void initRewardVideo(Context context) {
        // Both reward wrappers are created here, and CsjRewardVideo begins loading in its
        // constructor.
        csjRewardVideo = new CsjRewardVideo(context, csjMap.get(AdType.AD_REWARDVIDEO));
        gdtRewardVideo = new GdtRewardVideo(context, gdtMap.get(AdType.AD_REWARDVIDEO));
    }

    /**
     * Same fallback order as showInterstitial, but the listener always gets an answer when no ad
     * plays: onAdError when neither video is ready, onAdComplete when both networks are off.
     */
    public void showRewardVideo(Activity activity, AfujiaRewardVideoListener listener) {
        switch (getType()) {
            case AdType.GDT:
                if (gdtRewardVideo != null && gdtRewardVideo.isLoad()) {
                    gdtRewardVideo.showAD(listener);
                } else {
                    if (gdtRewardVideo != null) {
                        gdtRewardVideo.loadAd();
                    }
                    if (csjRewardVideo != null && csjRewardVideo.isLoad()) {
                        csjRewardVideo.showAD(activity, listener);
                    } else {
                        if (csjRewardVideo != null) {
                            csjRewardVideo.loadAd();
                        }
                        if (listener != null) {
                            // The reload just started finishes later; this request is reported as
                            // failed rather than waiting.
                            listener.onAdError();
                        }
                    }
                }
                break;
            case AdType.CSJ:
                if (csjRewardVideo != null && csjRewardVideo.isLoad()) {
                    csjRewardVideo.showAD(activity, listener);
                } else {
                    if (csjRewardVideo != null) {
                        csjRewardVideo.loadAd();
                    }
                    if (gdtRewardVideo != null && gdtRewardVideo.isLoad()) {
                        gdtRewardVideo.showAD(listener);
                    } else {
                        if (gdtRewardVideo != null) {
                            gdtRewardVideo.loadAd();
                        }
                        if (listener != null) {
                            listener.onAdError();
                        }
                    }
                }
                break;
            default:
                // NO_AD counts as a finished video, so the caller's reward path runs without any
                // ad.
                if (listener != null) {
                    listener.onAdComplete();
                }
                break;
        }
    }

}
