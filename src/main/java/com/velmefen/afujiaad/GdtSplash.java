/*
 * Shows a GDT splash ad with its own skip view inside a caller-supplied ViewGroup. The constructor
 * attaches the inflated layout to the ViewGroup at once and sets up the images and the skip
 * button, and loadAd then fetches the ad into the inner container. Ticks update the skip countdown
 * text. Either the SDK's dismissal or a tap on the skip view reaches the listener, but only once,
 * through onADDismissed. When no ad is available, it stores -1 under "gdt_splash" and hands the
 * same arguments to AfujiaAd.showSpanish on the UI thread.
 */
package com.velmefen.afujiaad;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通开屏广告
 */
public class GdtSplash implements SplashADListener {
    private Activity activity;
    private AfujiaListener listener;
    private String posid;
    private int splashLogo;
    private int splashHold;
    public static final boolean error = false;
    private SplashAD splashAD;
    private static final String SKIP_TEXT = "点击跳过 %d";
    private ViewGroup container;
    private TextView skipView;
    private ImageView splashHolderIv, splashLogoIv;
    private View viewAd;
    private ViewGroup viewGroup;
    /**
     * Set on the first dismissal, so later dismiss calls, whether from the SDK or the skip view,
     * are ignored.
     */
    private boolean dismissed;

    public GdtSplash(Activity activity, int splashLogo, int splashHold, ViewGroup viewGroup, String posid, AfujiaListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.posid = posid;
        this.splashLogo = splashLogo;
        this.splashHold = splashHold;
        this.viewGroup = viewGroup;
        viewAd = LayoutInflater.from(activity).inflate(R.layout.splash_gdt, null);
        // The layout replaces viewGroup's children before any ad is requested, so the placeholder
        // and logo are already attached while the fetch runs.
        viewGroup.removeAllViews();
        viewGroup.addView(viewAd);

        container = viewAd.findViewById(R.id.splash_container);
        skipView = viewAd.findViewById(R.id.skip_view);
        splashHolderIv = viewAd.findViewById(R.id.splash_holder);
        splashLogoIv = viewAd.findViewById(R.id.app_logo);
        // A resource id of 0 hides the image, and the logo uses the same rule.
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
        // Tapping the skip view ends the splash at once through onADDismissed, without waiting for
        // the SDK; the listener hears only the first end.
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onADDismissed();
            }
        });
    }

    public void loadAd() {
        fetchSplashAD(activity, container, posid, this);
    }

    /**
     * A new SplashAD is created on each call, and fetchAndShowIn both loads the ad and displays it
     * in adContainer; results come back through this class's SplashADListener methods.
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, String posId, SplashADListener adListener) {
        splashAD = new SplashAD(activity, posId, adListener);
        splashAD.fetchAndShowIn(adContainer);
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADDismissed() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        // The dismissal is posted to the UI thread, so the listener runs there whichever caller
        // triggered it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismiss();
            }
        });
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.d("AdError", adError.getErrorCode() + ":" + adError.getErrorMsg());
        SPUtils.put(activity, "gdt_splash", -1);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AfujiaAd.shareInstance().showSpanish(activity, splashLogo, splashHold, viewGroup, listener);
            }
        });
    }

    @Override
    public void onADExposure() {
    }

    /**
     * millisUntilFinished holds the remaining milliseconds, rounded to whole seconds. For example,
     * 2600 ms is displayed as "点击跳过 3".
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
    }

    @Override
    public void onADLoaded(long expireTimestamp) {

    }
}
