// Plain stand-in for the CSJ ad SDK's express ad, which no registry serves: render answers
// onRenderSuccess with the stand-in's ad view, a long press on it picks a dislike reason, and
// showInteractionExpressAd opens a Dialog holding it, whose dismissal is onAdDismiss.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    /** Opens a page when tapped; the stand-in has no download ads. */
    private static final int INTERACTION_BROWSER = 2;
    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        view = TTAdSdk.adView(context);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, final TTAdDislike.DislikeInteractionCallback callback) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callback.onShow();
                callback.onSelected(0, "not interested", false);
                return true;
            }
        });
    }

    public int getInteractionType() {
        return INTERACTION_BROWSER;
    }

    public void render() {
        listener.onRenderSuccess(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showInteractionExpressAd(Activity activity) {
        destroy();
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        });
        dialog.show();
        listener.onAdShow(view, INTERACTION_BROWSER);
    }

    /** Takes the ad view out of whatever holds it. */
    public void destroy() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
