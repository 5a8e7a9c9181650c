// Plain stand-in for the GDT ad SDK's interstitial, which no registry serves: valid while loaded
// and not shown; show opens a Dialog holding the stand-in's ad view, and dismissing it closes the ad.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean valid;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        valid = GDTAdSdk.hasAd(posId);
        if (valid) {
            listener.onADReceive();
            listener.onRenderSuccess();
        } else {
            listener.onNoAD(new AdError(5004, "no ad for " + posId));
        }
    }

    public boolean isValid() {
        return valid;
    }

    public void show(Activity activity) {
        valid = false;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(GDTAdSdk.adView(activity));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onADClosed();
            }
        });
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }

    public void destroy() {
        valid = false;
    }
}
