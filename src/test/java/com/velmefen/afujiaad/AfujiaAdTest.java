/*
 * Tests AfujiaAd under Robolectric against the stub SDKs. Before each test, startUp builds an
 * activity whose content is a FrameLayout container, then inits the shared instance with position
 * maps and both app ids. Each test sets network weights, shows an ad, and finds which network's
 * word (GDT or CSJ) lands in the container or in the latest dialog. Listener callbacks are counted
 * in dismissed, completed and errors. Splash timing is driven by idling the main looper.
 */
package com.velmefen.afujiaad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AfujiaAdTest {
    /**
     * JUnit makes a new test object for each test, so the counters start at zero every time. ad is
     * whatever shareInstance returns, and it keeps any settings a test gives it.
     */
    private final AfujiaAd ad = AfujiaAd.shareInstance();
    private Activity activity;
    private FrameLayout container;
    private int dismissed, completed, errors;
    private final AfujiaListener splashListener = new AfujiaListener() {
        @Override
        public void onAdDismiss() {
            dismissed++;
        }
    };
    private final AfujiaRewardVideoListener rewardListener = new AfujiaRewardVideoListener() {
        @Override
        public void onAdComplete() {
            completed++;
        }

        @Override
        public void onAdError() {
            errors++;
        }
    };

    @Before
    public void startUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        ad.init(activity);
        setMaps("gdt", "csj");
        ad.gdtInit("gdt-app");
        ad.csjInit("app", "csj-app");
    }

    /** Every AD_* position gets prefix + type; an empty prefix gives that network no ad. */
    private void setMaps(String gdt, String csj) {
        Map<Integer, String> gdtMap = new HashMap<>();
        Map<Integer, String> csjMap = new HashMap<>();
        // Fills every int from AD_SPLASH up to AD_REWARDVIDEO, so it assumes the other AD_*
        // constants lie between them. With gdt "gdt" and a type of 2, the position is "gdt2".
        for (int type = AdType.AD_SPLASH; type <= AdType.AD_REWARDVIDEO; type++) {
            gdtMap.put(type, gdt.isEmpty() ? "" : gdt + type);
            csjMap.put(type, csj.isEmpty() ? "" : csj + type);
        }
        ad.setGdtMap(gdtMap);
        ad.setCsjMap(csjMap);
    }

    /** The stand-in ad's word (GDT or CSJ) shown inside view, or null. */
    private static String word(View view) {
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            // Other texts, such as the skip view's countdown, give null here. The search returns
            // the first match in depth-first order.
            return text.equals("GDT") || text.equals("CSJ") ? text : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = word(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String bannerWord() {
        // Cleared first so a banner from an earlier call cannot be found.
        container.removeAllViews();
        ad.showBanner(activity, container);
        return word(container);
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void startUpAgainTurnsBackOnASplashNetworkThatHadNoAd() {
        ad.setGDTAndCSJRadon(1, 0);
        setMaps("", "csj");
        // GDT weighted 1 and CSJ 0 with empty GDT positions still gives a CSJ splash. After the
        // maps are refilled and init runs again, the next splash is GDT.
        ad.showSpanish(activity, 0, 0, container, splashListener);
        assertEquals("CSJ", word(container));

        setMaps("gdt", "csj");
        ad.init(activity);
        ad.showSpanish(activity, 0, 0, container, splashListener);
        assertEquals("GDT", word(container));
    }

    @Test
    public void weightsShareTheShowsBetweenNetworks() {
        ad.setGDTAndCSJRadon(3, 1);
        int gdt = 0;
        for (int i = 0; i < 60; i++) {
            gdt += "GDT".equals(bannerWord()) ? 1 : 0;
        }
        // Only requires at least one show of each network in 60 picks. It does not check the 3:1
        // ratio itself.
        assertTrue(gdt > 0 && gdt < 60);
    }

    @Test
    public void weightedPickRules() {
        ad.setGDTAndCSJRadon(0, 1);
        for (int i = 0; i < 20; i++) {
            assertEquals("CSJ", bannerWord());
        }
        ad.setGDTAndCSJRadon(-1, 0);
        assertEquals("CSJ", bannerWord());
        ad.setGDTAndCSJRadon(1, -1);
        assertEquals("GDT", bannerWord());
        // With both weights -1, no banner appears, and the splash calls onAdDismiss at once
        // without any idling.
        ad.setGDTAndCSJRadon(-1, -1);
        assertNull(bannerWord());
        ad.showSpanish(activity, 0, 0, container, splashListener);
        assertEquals(1, dismissed);
    }

    @Test
    public void splashShowsInTheContainerAndDismissesWhenTimeRunsOut() {
        ad.setGDTAndCSJRadon(1, -1);
        ad.showSpanish(activity, 0, 0, container, splashListener);
        assertEquals("GDT", word(container));
        TextView skip = container.findViewById(R.id.skip_view);
        assertEquals("点击跳过 5", skip.getText().toString());
        // The countdown starts at 5 and reads 1 after 4 s, still without a dismissal. The
        // dismissal comes with the fifth second.
        idle(4);
        assertEquals("点击跳过 1", skip.getText().toString());
        assertEquals(0, dismissed);
        idle(1);
        assertEquals(1, dismissed);
    }

    @Test
    public void gdtSkipViewEndsTheSplash() {
        ad.setGDTAndCSJRadon(1, -1);
        ad.showSpanish(activity, 0, 0, container, splashListener);
        container.findViewById(R.id.skip_view).performClick();
        assertEquals(1, dismissed);
        // Five more seconds bring no second onAdDismiss, so a skipped splash ends only once.
        idle(5);
        assertEquals(1, dismissed);
    }

    @Test
    public void splashHandsOverUntilNoNetworkIsLeftThenRestoresWeights() {
        ad.setGDTAndCSJRadon(1, 1);
        setMaps("", "csj");
        ad.showSpanish(activity, 0, 0, container, splashListener);
        assertEquals("CSJ", word(container));
        idle(5);
        assertEquals(1, dismissed);

        // With both maps empty, the splash dismisses without idling. The next call shows GDT
        // again, so a network whose splash had no ad is not left out afterwards.
        setMaps("", "");
        ad.showSpanish(activity, 0, 0, container, splashListener);
        assertEquals(2, dismissed);

        ad.setGDTAndCSJRadon(1, 0);
        setMaps("gdt", "");
        ad.showSpanish(activity, 0, 0, container, splashListener);
        assertEquals("GDT", word(container));
    }

    @Test
    public void bannerSitsInTheContainerUntilDestroyed() {
        for (int[] weights : new int[][]{{1, -1}, {-1, 1}}) {
            ad.setGDTAndCSJRadon(weights[0], weights[1]);
            container.removeAllViews();
            AfujiaBanner banner = ad.showBanner(activity, container);
            assertEquals(weights[0] > 0 ? "GDT" : "CSJ", word(container));
            banner.destroy();
            assertNull(word(container));
        }
    }

    private String interstitialWord() {
        ad.initInterstitial(activity);
        ad.showInterstitial(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was made or the latest one is not showing.
        return dialog != null && dialog.isShowing() ? word(dialog.getWindow().getDecorView()) : null;
    }

    @Test
    public void interstitialShowsThePickedNetwork() {
        ad.setGDTAndCSJRadon(1, -1);
        assertEquals("GDT", interstitialWord());
        ad.interstitialDestroy();
    }

    @Test
    public void interstitialAndRewardVideoFallBackToTheOtherNetwork() {
        // GDT weighted 1 and CSJ 0, but GDT has no positions. Both the interstitial and the reward
        // video come from CSJ.
        ad.setGDTAndCSJRadon(1, 0);
        setMaps("", "csj");
        assertEquals("CSJ", interstitialWord());

        ad.initRewardVideo(activity);
        ad.showRewardVideo(activity, rewardListener);
        assertEquals(1, completed);
    }

    @Test
    public void rewardVideoCompletesAfterTheReward() {
        ad.setGDTAndCSJRadon(1, -1);
        ad.initRewardVideo(activity);
        ad.showRewardVideo(activity, rewardListener);
        assertEquals(1, completed);
        assertEquals(0, errors);

        ad.setGDTAndCSJRadon(-1, 1);
        // The flag is static in the stub, so finally restores it even if a show throws. An
        // unverified CSJ reward leaves completed at 1.
        TTRewardVideoAd.rewardVerified = false;
        try {
            ad.initRewardVideo(activity);
            ad.showRewardVideo(activity, rewardListener);
        } finally {
            TTRewardVideoAd.rewardVerified = true;
        }
        assertEquals(1, completed);
    }

    @Test
    public void showsBeforeTheirInitLoadNothingAndRewardVideoErrors() {
        // fresh has had init but neither initInterstitial nor initRewardVideo. With each network
        // alone, no dialog opens, and each showRewardVideo gives onAdError, which makes 2 errors.
        AfujiaAd fresh = new AfujiaAd();
        fresh.init(activity);
        for (int[] weights : new int[][]{{1, -1}, {-1, 1}}) {
            fresh.setGDTAndCSJRadon(weights[0], weights[1]);
            fresh.showInterstitial(activity);
            fresh.showRewardVideo(activity, rewardListener);
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, errors);
    }

    @Test
    public void rewardVideoErrorsWhenNeitherIsReadyAndCompletesWhenBothAreOff() {
        setMaps("", "");
        ad.initRewardVideo(activity);
        ad.showRewardVideo(activity, rewardListener);
        assertEquals(1, errors);
        assertEquals(0, completed);

        // The same loaded state, with both networks weighted off, now gives onAdComplete instead
        // of an error.
        ad.setGDTAndCSJRadon(-1, -1);
        ad.showRewardVideo(activity, rewardListener);
        assertEquals(1, completed);
    }
}
