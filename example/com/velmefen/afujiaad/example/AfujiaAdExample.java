/*
 * Runs the AfujiaAd instance inside a Robolectric activity the way an app would. It sets position
 * maps and app ids for both networks, then makes two passes, the first with only GDT and the
 * second with only CSJ. Each pass shows a splash, a banner, an interstitial and a reward video,
 * and prints the texts each one puts on screen. The splash helper shares activity and content with
 * run and waits on splashOver until the splash's onAdDismiss runs.
 */
package com.velmefen.afujiaad.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velmefen.afujiaad.AdType;
import com.velmefen.afujiaad.AfujiaAd;
import com.velmefen.afujiaad.AfujiaBanner;
import com.velmefen.afujiaad.AfujiaListener;
import com.velmefen.afujiaad.AfujiaRewardVideoListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * An app's part, run under Robolectric: start-up, then each ad from each network in turn, then a
 * splash that falls back from GDT to CSJ. It prints what it sees; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AfujiaAdExample {
    private Activity activity;
    private FrameLayout content;
    /**
     * Set only by the splash listener's onAdDismiss. The wait loop in splash polls it.
     */
    private boolean splashOver;

    @Test
    public void run() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = new FrameLayout(activity);
        activity.setContentView(content);

        AfujiaAd ad = AfujiaAd.shareInstance();
        ad.init(activity);
        ad.setGdtMap(positions("gdt-", "gdt-splash"));
        ad.setCsjMap(positions("csj-", "csj-splash"));
        ad.gdtInit("gdt-app");
        ad.csjInit("Example", "csj-app");

        for (String network : new String[]{"GDT", "CSJ"}) {
            System.out.println("== " + network + " only");
            boolean gdt = network.equals("GDT");
            // Weight 1 for the current network and -1 for the other leaves only the current one.
            // The test weightedPickRules checks this with banners.
            ad.setGDTAndCSJRadon(gdt ? 1 : -1, gdt ? -1 : 1);
            splash(ad);

            FrameLayout bannerBox = new FrameLayout(activity);
            content.addView(bannerBox);
            AfujiaBanner banner = ad.showBanner(activity, bannerBox);
            System.out.println("banner: " + texts(bannerBox));
            banner.destroy();
            System.out.println("banner after destroy(): " + texts(bannerBox));

            ad.initInterstitial(activity);
            ad.showInterstitial(activity);
            Dialog dialog = ShadowDialog.getLatestDialog();
            System.out.println("interstitial: " + texts(dialog.getWindow().getDecorView()));
            dialog.dismiss();
            ad.interstitialDestroy();

            ad.initRewardVideo(activity);
            ad.showRewardVideo(activity, new AfujiaRewardVideoListener() {
                @Override
                public void onAdComplete() {
                    System.out.println("reward video: onAdComplete");
                }

                @Override
                public void onAdError() {
                    System.out.println("reward video: onAdError");
                }
            });
        }

        System.out.println("== GDT first, with no GDT splash position");
        ad.setGDTAndCSJRadon(1, 0);
        ad.setGdtMap(positions("gdt-", ""));
        splash(ad);
    }

    private void splash(AfujiaAd ad) {
        splashOver = false;
        ad.showSpanish(activity, 0, 0, content, new AfujiaListener() {
            @Override
            public void onAdDismiss() {
                splashOver = true;
                System.out.println("splash: onAdDismiss");
            }
        });
        System.out.println("splash: " + texts(content));
        // Each pass moves the main looper's clock one second and runs what came due. The loop has
        // no limit of its own and ends only once onAdDismiss has run.
        while (!splashOver) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Clears the splash view so the next section starts with an empty content.
        content.removeAllViews();
    }

    /**
     * For example, positions("gdt-", "gdt-splash") maps AD_BANNER to gdt-banner and AD_SPLASH to
     * gdt-splash.
     */
    private static Map<Integer, String> positions(String prefix, String splash) {
        Map<Integer, String> map = new HashMap<>();
        map.put(AdType.AD_SPLASH, splash);
        map.put(AdType.AD_BANNER, prefix + "banner");
        map.put(AdType.AD_INTERSTITIALAD, prefix + "interstitial");
        map.put(AdType.AD_REWARDVIDEO, prefix + "reward");
        return map;
    }

    /** The texts that a view shows, the stand-in ad's word among them. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder all = new StringBuilder();
        // The instanceof check sits in the loop condition, so a view that is neither a TextView
        // nor a ViewGroup gives an empty string. Children are joined depth-first: two TextViews
        // GDT and x give [GDT][x].
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
