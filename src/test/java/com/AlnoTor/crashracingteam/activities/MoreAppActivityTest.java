/*
 * Tests the more-apps grid against the local panel in three cases. Served data fills the grid, and
 * a tapped cell opens its app's link. Unknown or partial data must not crash either screen. An
 * unreachable panel leaves the spinner and an empty grid. Calls reach the panel through the http
 * proxy system properties.
 */
package com.AlnoTor.crashracingteam.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.AlnoTor.crashracingteam.Host;
import com.AlnoTor.crashracingteam.R;
import com.AlnoTor.crashracingteam.models.ApiClient;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {

    @Test
    public void fillsTheGridWithTheDevelopersAppsAndOpensATappedOne() throws Exception {
        Host.panelWithBanner("banner-1");
        MoreAppActivity activity = Robolectric.setupActivity(MoreAppActivity.class);
        GridLayout grid = activity.findViewById(R.id.rvMore);
        Host.await(() -> grid.getChildCount() > 0, 10000);

        assertEquals(2, grid.getChildCount());
        // Three columns come from the span count that the grid's layout manager is given.
        assertEquals(3, grid.getColumnCount());
        assertEquals("Two", ((TextView) grid.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.prgLoading).getVisibility());

        grid.getChildAt(1).performClick();
        // The adapter starts the link through its stored context, so the intent is read from the
        // application's queue, not the activity's.
        Intent sent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("https://apps.example/two", sent.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, sent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void panelErrorAnswersCrashNeitherGrid() throws Exception {
        // With the first data every call gets a 404, because no app is known. With the second, the
        // ads call answers an empty adsdata, and the list call for dev-2 gets a 404 because devs
        // lacks it. The test passes when no exception escapes.
        for (String apps : new String[] {"{}", "{'alnotor06': {'adsdata': {}, 'devurl': 'dev-2'}}"}) {
            Host.panelWith("{'apps': " + apps + ", 'devs': {}}");
            Robolectric.setupActivity(ClosedActivity.class);
            Robolectric.setupActivity(MoreAppActivity.class);
            // Waits 2 s so the answers arrive and are handled while this pass's activities still
            // exist.
            Host.await(() -> false, 2000);
        }
    }

    @Test
    public void panelUnreachableKeepsTheSpinnerAndAnEmptyGrid() throws Exception {
        // Port 0 picks a free port, which closes again when the block ends, so the proxy points at
        // a port where nothing listens.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        // Connections that an earlier test left open would still reach the panel.
        ((OkHttpClient) ApiClient.getClient().callFactory()).connectionPool().evictAll();
        MoreAppActivity activity = Robolectric.setupActivity(MoreAppActivity.class);
        Host.await(() -> false, 2000);

        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.rvMore)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.prgLoading).getVisibility());
    }
}
