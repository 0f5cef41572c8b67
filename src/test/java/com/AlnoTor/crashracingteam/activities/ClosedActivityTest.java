/*
 * Tests the ending screen against the local panel. The served data decides the app grid, the
 * banner unit id and the interstitial id. The ad classes are observed through the banner view's
 * text and through log lines. openWithBanner serves fresh data and waits for all three results,
 * while the timing test moves the main looper's clock by hand.
 */
package com.AlnoTor.crashracingteam.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AlnoTor.crashracingteam.Host;
import com.AlnoTor.crashracingteam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClosedActivityTest {

    /**
     * Waits up to 10 s for grid cells, a banner child and an InterstitialAd log line; on a timeout
     * the method still returns, and the asserts fail instead.
     */
    private ClosedActivity openWithBanner(String banner) throws Exception {
        Host.panelWithBanner(banner);
        ClosedActivity activity = Robolectric.setupActivity(ClosedActivity.class);
        ViewGroup adBannerView = activity.findViewById(R.id.adBannerView);
        Host.await(() -> ((ViewGroup) activity.findViewById(R.id.rvMore)).getChildCount() > 0
                && adBannerView.getChildCount() > 0 && ShadowLog.getLogsForTag("InterstitialAd").size() > 0, 10000);
        return activity;
    }

    @Test
    public void showsTheGridTheBannerAndTheInterstitialFromThePanel() throws Exception {
        ClosedActivity activity = openWithBanner("banner-1");
        View banner = ((ViewGroup) activity.findViewById(R.id.adBannerView)).getChildAt(0);

        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.rvMore)).getChildCount());
        // The banner child's text is its unit id, so this shows that the panel's banner id reached
        // the ad.
        assertEquals("banner-1", ((TextView) banner).getText().toString());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView2).getVisibility());
        // The first log line records a show call with the panel's inters id.
        assertEquals("show inters-1", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }

    @Test
    public void anEmptyBannerIdHidesTheBannerAndItsLabel() throws Exception {
        // An empty unit id is answered as a failed load, and the screen is expected to hide both
        // the banner and its textView label.
        ClosedActivity activity = openWithBanner("");

        assertEquals(View.GONE, ((ViewGroup) activity.findViewById(R.id.adBannerView)).getChildAt(0).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.textView).getVisibility());
    }

    @Test
    public void startAndRateShowAfterFourSecondsAndDoTheirJobs() throws Exception {
        // Only routes calls to the panel with whatever data is already set; this test checks
        // timing, not answers.
        Host.panel();
        // Only created: showing it would run its spinner, and the clock, for as long as that takes.
        ClosedActivity activity = Robolectric.buildActivity(ClosedActivity.class).create().get();
        View start = activity.findViewById(R.id.start);
        View rate = activity.findViewById(R.id.rate);
        // 3900 ms leaves both buttons hidden and 100 ms more shows them, so they appear at 4000 ms
        // and no earlier.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(View.GONE, start.getVisibility());
        assertEquals(View.GONE, rate.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.VISIBLE, rate.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());

        rate.performClick();
        // Rate is expected to send a market link for this package, read from the activity's
        // started intents.
        assertEquals("market://details?id=com.AlnoTor.crashracingteam",
                shadowOf(activity).getNextStartedActivity().getDataString());

        start.performClick();
        // Start is expected to finish the activity and call StartAppAd.showAd, which shows up as
        // its log line.
        assertTrue(activity.isFinishing());
        assertEquals("showAd", ShadowLog.getLogsForTag("StartAppAd").get(0).msg);
    }
}
