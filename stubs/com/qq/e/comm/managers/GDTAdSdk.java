// Plain stand-in for the GDT ad SDK, which no registry serves: it keeps the app id and fills a
// request when that id and the position id are non-empty. hasAd and adView are the stand-in's own.
package com.qq.e.comm.managers;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class GDTAdSdk {
    private static String appId;

    /**
     * Only stores the id; the real SDK also sets itself up here.
     */
    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static boolean hasAd(String posId) {
        return appId != null && !appId.isEmpty() && posId != null && !posId.isEmpty();
    }

    /** The ad that shows on screen: a plain blue view holding the network's name. */
    public static View adView(Context context) {
        TextView view = new TextView(context);
        view.setText("GDT");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(21, 101, 192));
        return view;
    }
}
