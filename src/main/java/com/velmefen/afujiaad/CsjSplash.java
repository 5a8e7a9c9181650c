/*
 * Shows a full-screen splash ad from the TTAdSdk library inside a caller-supplied ViewGroup, with
 * an optional placeholder image and logo. The constructor inflates the splash layout and sets up
 * the images, and loadAd then requests the ad with a three-second timeout. On success the SDK's
 * view goes into the inner container, and the whole layout replaces the ViewGroup's children;
 * skipping the ad or letting its countdown run out tells the listener it was dismissed. On an
 * error, a timeout or an unusable ad, it stores -1 under "csj_splash" and hands the same arguments
 * to AfujiaAd.showSpanish on the UI thread.
 */
package com.velmefen.afujiaad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 穿山甲开屏
 */
public class CsjSplash {
    private Activity activity;
    private AfujiaListener listener;
    private String posid;
    private int splashLogo;
    private int splashHold;
    public static final boolean error = false;
    //开屏广告加载超时时长为3秒
    private static final int AD_TIME_OUT = 3000;
    //该参数要用当前Activity创建，不能为ApplicationContext。
    private TTAdNative mTTAdNative;
    //开屏广告视图容器
    private FrameLayout mSplashContainer;
    //开屏页占位图和logo
    private ImageView splashHolderIv, splashLogoIv;
    //开屏页布局
    private View viewAd;
    private ViewGroup viewGroup;

    public CsjSplash(Activity activity, int splashLogo, int splashHold, ViewGroup viewGroup, String posid, AfujiaListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.posid = posid;
        this.splashLogo = splashLogo;
        this.splashHold = splashHold;
        this.viewGroup = viewGroup;
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Inflated with a null parent, so nothing appears on screen until onSplashAdLoad attaches
        // this layout to viewGroup.
        viewAd = LayoutInflater.from(activity).inflate(R.layout.splash_csj, null);
        mSplashContainer = viewAd.findViewById(R.id.splash_container);
        splashHolderIv = viewAd.findViewById(R.id.splash_holder);
        splashLogoIv = viewAd.findViewById(R.id.app_logo);
        // A resource id of 0 means no image: the view is set to GONE instead of being given a
        // resource, and the logo below follows the same rule.
        if (splashHold != 0) {
            splashHolderIv.setVisibility(View.VISIBLE);
            splashHolderIv.setImageResource(splashHold);
        } else {
            splashHolderIv.setVisibility(View.GONE);
        }
        if (splashLogo != 0) {
            splashLogoIv.setVisibility(View.VISIBLE);
            splashLogoIv.setImageResource(splashLogo);
        } else {
            splashLogoIv.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the ad request from the screen size and passes it to the SDK; the outcome is handled
     * only in the callbacks below.
     */
    public void loadAd() {
        // Express sizes are given in dp and image sizes in pixels, so the same screen height goes
        // to setImageAcceptedSize as pixels and, through px2dip, to setExpressViewAcceptedSize as
        // dp.
        float expressViewWidth = UIUtils.getScreenWidthDp(activity);
        int screenWidthPx = UIUtils.getScreenWidthInPx(activity);
        int height = UIUtils.getScreenHeight(activity);
        float expressViewHeight = UIUtils.px2dip(activity, height);
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posid)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(screenWidthPx, height)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // On a load failure, -1 is stored under "csj_splash" and control passes to
            // AfujiaAd.showSpanish with the same activity, images, container and listener, posted
            // to the UI thread.
            @Override
            public void onError(int code, String message) {
                SPUtils.put(activity, "csj_splash", -1);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AfujiaAd.shareInstance().showSpanish(activity, splashLogo, splashHold, viewGroup, listener);
                    }
                });
            }

            @Override
            public void onTimeout() {
                // A timeout after AD_TIME_OUT milliseconds takes the same fallback path as
                // onError.
                SPUtils.put(activity, "csj_splash", -1);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AfujiaAd.shareInstance().showSpanish(activity, splashLogo, splashHold, viewGroup, listener);
                    }
                });
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                View view = ttSplashAd.getSplashView();
                // The ad is used only if it produced a view, the container exists and the activity
                // is not finishing; otherwise it falls back the same way onError does.
                if (view != null && mSplashContainer != null && !activity.isFinishing()) {
                    // Old content is cleared first so that both the container and viewGroup hold
                    // only this ad's views.
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到容器中
                    mSplashContainer.addView(view);
                    viewGroup.removeAllViews();
                    viewGroup.addView(viewAd);
                } else {
                    SPUtils.put(activity, "csj_splash", -1);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AfujiaAd.shareInstance().showSpanish(activity, splashLogo, splashHold, viewGroup, listener);
                        }
                    });
                }
                //设置SplashView的交互监听器
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    // Clicks and impressions need no action here; only the two ways the splash can
                    // end are reported.
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    // The user skipped the ad: the listener's onAdDismiss runs on the UI thread,
                    // exactly as it does when the countdown ends.
                    @Override
                    public void onAdSkip() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onAdDismiss();
                            }
                        });
                    }

                    @Override
                    public void onAdTimeOver() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onAdDismiss();
                            }
                        });
                    }
                });
                // 4: 下载类广告
                if (ttSplashAd.getInteractionType() == 4) {
                    // Download-type ads get a listener whose callbacks do nothing beyond setting
                    // hasShow on the first progress update.
                    ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }
}
