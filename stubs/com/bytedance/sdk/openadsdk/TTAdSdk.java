// Plain stand-in for the CSJ ad SDK, which no registry serves: init keeps the app id and answers
// success for a non-empty one; a request fills when that id and the position id are non-empty.
// hasAd and adView are the stand-in's own.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTAdSdk {
    private static String appId;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        appId = config.getAppId();
        if (appId != null && !appId.isEmpty()) {
            callback.success();
        } else {
            callback.fail(4000, "app id is empty");
        }
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    static boolean hasAd(AdSlot slot) {
        String posId = slot.getCodeId();
        return appId != null && !appId.isEmpty() && posId != null && !posId.isEmpty();
    }

    /** The ad that shows on screen: a plain red view holding the network's name. */
    static View adView(Context context) {
        TextView view = new TextView(context);
        view.setText("CSJ");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(198, 40, 40));
        return view;
    }
}
