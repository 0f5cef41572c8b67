/*
 * Checks both exits of FirstActivity, reading each started intent from the queue in order:
 * moreApps goes to MoreAppActivity and Back goes to ClosedActivity.
 */
package com.AlnoTor.crashracingteam.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.AlnoTor.crashracingteam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Test
    public void moreAppsOpensTheGridAndBackOpensTheEndingScreen() {
        FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
        first.findViewById(R.id.moreApps).performClick();
        assertEquals(MoreAppActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        first.onBackPressed();
        assertEquals(ClosedActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // Back must leave this screen open under the ending screen.
        assertFalse(first.isFinishing());
    }
}
