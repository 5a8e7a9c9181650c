/*
 * Holds the banner wrapper for the chosen network, starts its load at construction and forwards
 * destroy to it.
 */
package com.velmefen.afujiaad;

import android.app.Activity;
import android.view.ViewGroup;

public class AfujiaBanner {

    private GdtBanner gdtBanner;
    private CsjBanner csjBanner;

    /**
     * Empty banner for NO_AD; destroy then does nothing.
     */
    public AfujiaBanner() {}

    public AfujiaBanner(int type, Activity activity, String posId, ViewGroup container) {
        // Only the wrapper for type is created; any other type leaves both null.
        switch (type) {
            case AdType.GDT:
                gdtBanner = new GdtBanner(activity, posId, container);
                gdtBanner.loadBanner();
                break;
            case AdType.CSJ:
                csjBanner = new CsjBanner(activity, posId, container);
                csjBanner.loadBanner();
                break;
            default:
                break;
        }
    }

    public void destroy() {
        if (gdtBanner != null) {
            gdtBanner.destroy();
        }
        if (csjBanner != null) {
            csjBanner.destroy();
        }
    }
}
