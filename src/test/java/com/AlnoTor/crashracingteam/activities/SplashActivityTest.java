/*
 * Checks that the launcher activity is SplashActivity and that it moves on to FirstActivity after
 * three seconds of main-looper clock, unless Back comes first. Each test moves the clock by hand
 * with idleFor, so only posts that are due by then run.
 */
package com.AlnoTor.crashracingteam.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SplashActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher is some other activity.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // Only created: showing it would run the title's animation, and the clock, through.
        return Robolectric.buildActivity(SplashActivity.class, launch).create().get();
    }

    @Test
    public void opensTheMainScreenAfterThreeSeconds() {
        SplashActivity splash = launch();
        // Nothing starts after 2900 ms and FirstActivity starts 100 ms later, which puts the delay
        // at 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(FirstActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheSplashNeverOpensTheMainScreen() {
        launch().onBackPressed();
        // 5 s is well past the 3 s delay, so an empty queue means the pending start was dropped,
        // not merely late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
