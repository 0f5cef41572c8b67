/*
 * Drives the app under Robolectric as a user would. It launches the package's launch activity
 * against the local panel server. It then replays the taps system property: a comma-separated list
 * of view id names or back. A static stack tracks the app's activities: step opens any activity
 * the app starts inside its own package, pops the finished ones, and prints the top screen's
 * visible texts and clickable ids. Intents to other apps are only printed.
 */
package com.AlnoTor.crashracingteam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/** The README's start: plays the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Start.Task.class)
public class Start {
    /**
     * Static so the Task shadow can reach it; peek gives the activity now in front.
     */
    private static final ArrayDeque<Activity> activities = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();

    /** On a phone finishAffinity closes the app's whole task; Robolectric's only the calling activity. */
    @Implements(Activity.class)
    public static class Task extends ShadowActivity {
        @Implementation
        protected void finishAffinity() {
            // Finishes every activity still on the stack; step then pops them all and prints that
            // none is left.
            activities.forEach(Activity::finish);
        }
    }

    @Test
    public void start() throws Exception {
        Host.panel();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        step("launch");
        // An unset property splits into one empty tap, which is skipped, so only the launch step
        // runs; taps that come after every activity is gone are skipped too.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty() || activities.isEmpty()) {
                continue;
            } else if (tap.equals("back")) {
                activities.peek().onBackPressed();
            } else {
                // A tap names an id resource in the app's package, looked up on the front
                // activity; getIdentifier returns 0 for an unknown name.
                activities.peek().findViewById(app.getResources().getIdentifier(tap, "id", app.getPackageName())).performClick();
            }
            step(tap);
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        // Builds the activity named by the intent's component and runs it through setup's
        // lifecycle steps; an intent with no component throws NullPointerException here.
        activities.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get());
    }

    /** Lets the panel calls and 5 s of clock run, following the app's own activities, then prints. */
    private void step(String name) throws Exception {
        System.out.println("== after " + name);
        // Loops while the last pass opened an activity, because a newly opened activity may start
        // another one after its own panel call or delay.
        for (boolean opened = true; opened; ) {
            opened = false;
            // The condition is never true, so this always waits the full 2 s, which lets real
            // network answers arrive and be posted to the main looper.
            Host.await(() -> false, 2000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Only intents whose component is in this package are opened; implicit ones, such as
            // ACTION_VIEW links, have no component and are printed.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(next);
                    opened = true;
                } else {
                    System.out.println("   sent: " + next.getAction() + " " + next.getData());
                }
            }
            // Only the top is checked, so a finished activity under an unfinished one stays on the
            // stack until it reaches the top.
            while (!activities.isEmpty() && activities.peek().isFinishing()) {
                activities.pop();
            }
        }
        if (activities.isEmpty()) {
            System.out.println("   no activity left");
            return;
        }
        List<String> screen = new ArrayList<>();
        View root = activities.peek().getWindow().getDecorView();
        show(root, screen);
        System.out.println("   " + activities.peek().getClass().getSimpleName() + ": " + screen);
        // grid is null when the front screen has no rvMore view, and then no count is printed.
        ViewGroup grid = root.findViewById(R.id.rvMore);
        if (grid != null) {
            System.out.println("   grid: " + grid.getChildCount() + " apps");
        }
    }

    private void show(View view, List<String> screen) {
        // TextViews, Buttons included, add their text; other clickable views add their id name,
        // and a clickable view with no id makes getResourceEntryName throw.
        if (view instanceof TextView && view.isShown()) {
            screen.add(((TextView) view).getText().toString());
        } else if (view.isClickable() && view.isShown()) {
            screen.add("[" + app.getResources().getResourceEntryName(view.getId()) + "]");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            show(((ViewGroup) view).getChildAt(i), screen);
        }
    }
}
