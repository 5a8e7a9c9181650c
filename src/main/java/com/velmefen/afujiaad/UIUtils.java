/*
 * Reads screen sizes from the context's display metrics. px2dip divides by density without
 * rounding, so a 1080 px wide screen at density 3.0 gives 360 dp, and 100 px at density 1.5 gives
 * about 66.67 dp.
 */
package com.velmefen.afujiaad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes from the display metrics, in pixels or dp.
 */
public class UIUtils {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float getScreenWidthDp(Context context) {
        return px2dip(context, getScreenWidthInPx(context));
    }

    public static int getScreenWidthInPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float px2dip(Context context, float px) {
        return px / metrics(context).density;
    }
}
