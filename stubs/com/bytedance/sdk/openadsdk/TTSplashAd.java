// Plain stand-in for the CSJ ad SDK's splash, which no registry serves: once its listener is set
// it shows, and times out after 5 s on the main looper, or is skipped when its view is tapped.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    private static final long SHOW_MS = 5000;
    /** Opens a page when tapped; the stand-in has no download ads. */
    private static final int INTERACTION_BROWSER = 2;
    private final View view;

    TTSplashAd(Context context) {
        view = TTAdSdk.adView(context);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return INTERACTION_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable timeOver = new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        };
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(timeOver);
                listener.onAdSkip();
            }
        });
        listener.onAdShow(view, INTERACTION_BROWSER);
        handler.postDelayed(timeOver, SHOW_MS);
    }
}
