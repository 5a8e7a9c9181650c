// Plain stand-in for the GDT ad SDK's splash listener, which no registry serves.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADPresent();

    void onADClicked();

    void onADDismissed();

    void onNoAD(AdError adError);

    void onADExposure();

    void onADTick(long millisUntilFinished);

    void onADLoaded(long expireTimestamp);
}
